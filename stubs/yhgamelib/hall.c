/*
 * Stand-in for the native engine yhgamelib: the hall, match and wait-room part.
 * PostActivityCMD of activities 1 (hall, enroll) and 2 (matches), the match,
 * game hall and wait models. Nothing is done here yet: commands answer 0 and
 * the models are left as they are.
 */
#include "yhgamelib.h"

int hall_cmd(JNIEnv *env, int act, int cmd, int param)
{
	return 0;
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateMatchModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveMatchModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateMatchList(JNIEnv *env, jclass cls, jobject model, jint zoneId)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateGameHallModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveGameHallModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateWaitModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveWaitModel(JNIEnv *env, jclass cls, jobject model)
{
}
