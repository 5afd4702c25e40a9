/*
 * Stand-in for the native engine yhgamelib: the personal centre, jewel box,
 * settings and shop part. Using and discarding items, the personal, setting
 * and commercial models.
 *
 * Rules, on the logged-in account's bag (login.c fills it and gives it to
 * JNI_UpdaPersonalModel: mIndex = place in the bag, m_bPackPos = place + 1):
 * - GamePersonalCenter_DiscardSomething(index, pos, itemId, count) takes count
 *   of the item at that place, or, when another item is there, of the first
 *   stack of that item; a stack that reaches 0 leaves the bag. The bag changed
 *   -> mail 11600; an item not in the bag changes nothing.
 * - GamePersonalCenter_UseSomething takes them the same way from an item that
 *   can be used (propertyInfo.txt) and does what it says: a 金豆礼包 gives
 *   USE_BEANS gold beans each. Any other item stays as it is.
 * - The save / setting / commercial models are left as they are.
 */
#include "yhgamelib.h"

#define PACK 4                  /* item 金豆礼包 */
#define USE_BEANS 1000          /* the gold beans in one */

/* takes count of the item at place index (or its first stack); 1 if the bag changed */
static int take(int index, long long id, long long count)
{
	struct account *a = current_account();
	int i;

	if (a == NULL || count <= 0)
		return 0;
	if (index < 0 || index >= a->bag_count || a->bag[index].id != id)
		for (index = 0; index < a->bag_count && a->bag[index].id != id; index++)
			;
	if (index == a->bag_count)
		return 0;
	a->bag[index].count -= count;
	if (a->bag[index].count <= 0) {
		for (i = index; i < a->bag_count - 1; i++)
			a->bag[i] = a->bag[i + 1];
		a->bag_count--;
	}
	return 1;
}

/* takes count of the item (see take), giving beans_each gold beans for each; 11600 if the bag changed */
static void change_bag(int index, int itemId, int count, int beans_each)
{
	int changed;

	lock_state();
	changed = take(index, itemId, count);
	if (changed)
		current_account()->money += (long long)count * beans_each;
	unlock_state();
	if (changed)
		post_mail(ADDR_PERSONAL, 11600);
}

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostCMD_GamePersonalCenter_1UseSomething(JNIEnv *env, jclass cls, jint index, jint pos, jint itemId, jint count)
{
	if (itemId == PACK)
		change_bag(index, itemId, count, USE_BEANS);
}

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostCMD_GamePersonalCenter_1DiscardSomething(JNIEnv *env, jclass cls, jint index, jint pos, jint itemId, jint count)
{
	change_bag(index, itemId, count, 0);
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
