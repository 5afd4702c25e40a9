/*
 * Stand-in for the native engine yhgamelib: the personal centre, jewel box,
 * settings and shop part. Using and discarding items, the personal, setting
 * and commercial models. Nothing is done here yet: the calls change nothing
 * and the models are left as they are.
 */
#include "yhgamelib.h"

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostCMD_GamePersonalCenter_1UseSomething(JNIEnv *env, jclass cls, jint index, jint pos, jint itemId, jint count)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostCMD_GamePersonalCenter_1DiscardSomething(JNIEnv *env, jclass cls, jint index, jint pos, jint itemId, jint count)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SavePersonalModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateSettingModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveSettingModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateCommercialModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveCommercialModel(JNIEnv *env, jclass cls, jobject model)
{
}
