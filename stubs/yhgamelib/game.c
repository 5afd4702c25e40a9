/*
 * Stand-in for the native engine yhgamelib: the game table's part.
 * PostActivityCMD of activities 3 (table) and 4 (one game), the Three Diggers,
 * game and landlord models, the task and notice strings and relive. Nothing is
 * done here yet: commands answer 0, strings are null, models are left as they are.
 */
#include "yhgamelib.h"

int game_cmd(JNIEnv *env, int act, int cmd, int param)
{
	return 0;
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateThreeDiggerModel(JNIEnv *env, jclass cls, jobject model, jint mailId)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveThreeDiggerModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateGameModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveGameModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateLandlordModel(JNIEnv *env, jclass cls, jobject model, jint mailId)
{
}

JNIEXPORT jstring JNICALL Java_com_pririzo_postoffice_PostCMD_GetCurStepTaskStr(JNIEnv *env, jclass cls)
{
	return NULL;
}

JNIEXPORT jstring JNICALL Java_com_pririzo_postoffice_PostCMD_ThreeDiggers_1GetStringOf_1CMD(JNIEnv *env, jclass cls, jint subMsgId)
{
	return NULL;
}

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostCMD_ThreeDiggers_1Relive(JNIEnv *env, jclass cls, jint seatNum, jint hasProp)
{
}
