/*
 * Stand-in for the native engine yhgamelib: the login server's part.
 * JNI_SaveLoginModel, JNI_UpdateLoginModel, PostActivityCMD(0, 10 / 11 / 12),
 * JNI_UpdaPersonalModel (the logged-in account), ModifyPersonInfo
 * (visitor -> account) and the web server stand-in's registration
 * (WebServer.addAccount, stubs/java). Mails go out from the worker thread of
 * core.c, in order, so the command returns first and the screens' handlers run
 * them.
 *
 * Rules, all computed from the login input:
 * - Accounts: one list in this process, which login reads. The web server's
 *   registration and a name's first login add the account with that password
 *   (MD5 hex); a visitor's upgrade renames its account in it. Registration
 *   refuses a name the list holds (answers 0), else answers the new id.
 * - User login (0,10), checked in this order, failures are 10004 with code (0,12):
 *   empty name -> 6 (用户名不能为空); a name the register screen could not have made
 *   (not 4..10 GBK bytes of letters, digits, _ and CJK, first a letter or CJK)
 *   -> 1 (用户名不存在); "fail" and a digit d (e.g. "fail4") -> d, the server's
 *   other refusals (3 IP禁止, 4 账号游戏被封, 5 三次密码错误, 7 账号非法, 8 未激活新平台);
 *   a known name with another password -> 2 (密码错误).
 *   Then a name starting with "phone" -> 10001 (phone check; it ends there, as the
 *   phone screen sends nothing back); a name starting with "card" -> 10002 (card
 *   check); any other -> 10003 then 10006.
 * - Card check: three coordinates "A1".."H9", column = 'A' + (s + 3k) % 8,
 *   row = 1 + (s + 5k) % 9, k = 0..2, s = sum of the name's bytes + 7 * (card
 *   checks asked so far). JNI_UpdateLoginModel writes them into the LoginModel's
 *   m_strCoor; the model's old m_cPassCardNumber is cleared before 10002. The
 *   card holds at coordinate "Cn" the two digits of column number * row, e.g.
 *   C5 -> "15", A1 -> "01"; the right answer is the three joined ("150124").
 *   The next JNI_SaveLoginModel with m_cPassCardNumber set answers it (the
 *   answer is then cleared): right -> 10003, 10006; wrong -> 10004 code 2, and
 *   the same coordinates stay asked until answered right.
 * - Visitor login (0,11): the visitor account of the model's m_uniqueIdentifier,
 *   named "游客" + its account id, made on its first login.
 * - New accounts: id 100001 upwards, male, no membership. An account gets 5000
 *   gold beans, 10.00 YH coin and items 1 x3, 2 x2, 3 x1, 4 x1; a visitor 1000
 *   gold beans, no coin and items 1 x1, 2 x1; the items last 30 days.
 * - ModifyPersonInfo(name, MD5 password): the logged-in visitor takes the name
 *   and password -> 11000; name used by another account -> 11002; no visitor
 *   logged in or an empty name -> 11001.
 */
#include <ctype.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include "yhgamelib.h"

#define ACCOUNT_MAX 256
#define GAME_ID 3               /* YH_GAME_ONGOING_GAME_ID, the growth list's game */
#define DAY (24 * 60 * 60)

static struct account g_accounts[ACCOUNT_MAX];
static int g_account_count;
static int g_current = -1;
static int g_last_code;

/* what the last JNI_SaveLoginModel held */
static char g_name[64];
static int g_name_len;
static char g_password[64];
static char g_ident[128];
static jobject g_login_model;

/* the card check */
static int g_card_pending = -1;
static int g_card_asked;
static char g_coor[3][4];

struct account *current_account(void)
{
	return g_current < 0 ? NULL : &g_accounts[g_current];
}

static struct account *find_name(const char *name, int len)
{
	int i;

	for (i = 0; i < g_account_count; i++)
		if (g_accounts[i].name_len == len && memcmp(g_accounts[i].name, name, len) == 0)
			return &g_accounts[i];
	return NULL;
}

/* the register screen's rule; a GBK character is two bytes and counts 2 */
static int name_valid(const char *name, int len)
{
	int i;
	unsigned char c = name[0];

	if (len < 4 || len > 10 || !(isalpha(c) || c >= 0x81))
		return 0;
	for (i = 0; i < len; i++) {
		c = name[i];
		if (c >= 0x81)
			i++;
		else if (!isalnum(c) && c != '_')
			return 0;
	}
	return 1;
}

static void give(struct account *a, long long id, long long count)
{
	a->bag[a->bag_count].id = id;
	a->bag[a->bag_count].count = count;
	a->bag[a->bag_count].until = time(NULL) + 30 * DAY;
	a->bag_count++;
}

static struct account *new_account(const char *name, int len, const char *password, int visitor)
{
	struct account *a;

	if (g_account_count == ACCOUNT_MAX)
		return NULL;
	a = &g_accounts[g_account_count];
	memset(a, 0, sizeof *a);
	a->acc_id = 100001 + g_account_count;
	g_account_count++;
	memcpy(a->name, name, len);
	a->name_len = len;
	strcpy(a->password, password);
	a->visitor = visitor;
	a->sex = 1;
	if (visitor) {
		a->money = 1000;
		give(a, 1, 1);
		give(a, 2, 1);
	} else {
		a->money = 5000;
		a->coin = 1000;
		give(a, 1, 3);
		give(a, 2, 2);
		give(a, 3, 1);
		give(a, 4, 1);
	}
	return a;
}

static void fail(int code)
{
	g_last_code = code;
	post_mail(ADDR_LOGIN, 10004);
}

static void log_in(struct account *a)
{
	g_current = a - g_accounts;
	post_mail(ADDR_LOGIN, 10003);
	post_mail(ADDR_LOGIN, 10006);
}

static void fill_coor(JNIEnv *env, jobject model)
{
	jclass cls = (*env)->GetObjectClass(env, model);
	jfieldID f = (*env)->GetFieldID(env, cls, "m_strCoor", "[Ljava/lang/String;");
	jobjectArray arr = (*env)->GetObjectField(env, model, f);
	jstring s;
	int k;

	if (arr == NULL) {
		arr = (*env)->NewObjectArray(env, 3, (*env)->FindClass(env, "java/lang/String"), NULL);
		(*env)->SetObjectField(env, model, f, arr);
	}
	for (k = 0; k < 3; k++) {
		s = (*env)->NewStringUTF(env, g_coor[k]);
		(*env)->SetObjectArrayElement(env, arr, k, s);
		(*env)->DeleteLocalRef(env, s);
	}
	(*env)->DeleteLocalRef(env, arr);
	(*env)->DeleteLocalRef(env, cls);
}

static void ask_card(JNIEnv *env, struct account *a)
{
	int s = 0, i, k;

	for (i = 0; i < a->name_len; i++)
		s += (unsigned char)a->name[i];
	s += 7 * g_card_asked++;
	for (k = 0; k < 3; k++)
		sprintf(g_coor[k], "%c%d", 'A' + (s + 3 * k) % 8, 1 + (s + 5 * k) % 9);
	if (g_login_model != NULL)
		set_object(env, g_login_model, "m_cPassCardNumber", "Ljava/lang/String;", NULL);
	g_card_pending = a - g_accounts;
	post_mail(ADDR_LOGIN, 10002);
}

static void check_card(const char *answer)
{
	char right[16] = "";
	int k;

	for (k = 0; k < 3; k++)
		sprintf(right + 2 * k, "%02d", (g_coor[k][0] - 'A' + 1) * (g_coor[k][1] - '0'));
	if (strcmp(answer, right) == 0) {
		log_in(&g_accounts[g_card_pending]);
		g_card_pending = -1;
	} else
		fail(2);
}

static void user_login(JNIEnv *env)
{
	struct account *a;

	g_card_pending = -1;
	if (g_name_len <= 0) {
		fail(6);
		return;
	}
	if (!name_valid(g_name, g_name_len)) {
		fail(1);
		return;
	}
	if (g_name_len == 5 && memcmp(g_name, "fail", 4) == 0 && isdigit((unsigned char)g_name[4])) {
		fail(g_name[4] - '0');
		return;
	}
	a = find_name(g_name, g_name_len);
	if (a != NULL && strcmp(a->password, g_password) != 0) {
		fail(2);
		return;
	}
	if (a == NULL)
		a = new_account(g_name, g_name_len, g_password, 0);
	if (a == NULL)
		post_mail(ADDR_LOGIN, 10005);
	else if (g_name_len >= 5 && memcmp(g_name, "phone", 5) == 0)
		post_mail(ADDR_LOGIN, 10001);
	else if (g_name_len >= 4 && memcmp(g_name, "card", 4) == 0)
		ask_card(env, a);
	else
		log_in(a);
}

static void visitor_login(JNIEnv *env)
{
	struct account *a = NULL;
	char text[32], name[64];
	int i, len;

	g_card_pending = -1;
	for (i = 0; i < g_account_count; i++)
		if (g_accounts[i].visitor && strcmp(g_accounts[i].ident, g_ident) == 0)
			a = &g_accounts[i];
	if (a == NULL) {
		sprintf(text, "游客%d", 100001 + g_account_count);
		len = gbk_copy(env, text, name, sizeof name);
		a = new_account(name, len, "", 1);
		if (a != NULL)
			strcpy(a->ident, g_ident);
	}
	if (a == NULL)
		post_mail(ADDR_LOGIN, 10005);
	else
		log_in(a);
}

int login_cmd(JNIEnv *env, int cmd, int param)
{
	int r = 0;

	lock_state();
	if (cmd == 10)
		user_login(env);
	else if (cmd == 11)
		visitor_login(env);
	else if (cmd == 12)
		r = g_last_code;
	unlock_state();
	return r;
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveLoginModel(JNIEnv *env, jclass cls, jobject model)
{
	char card[64];

	lock_state();
	g_name_len = get_bytes(env, model, "name", g_name, sizeof g_name);
	if (get_string(env, model, "password", g_password, sizeof g_password) < 0)
		g_password[0] = 0;
	if (get_string(env, model, "m_uniqueIdentifier", g_ident, sizeof g_ident) < 0)
		g_ident[0] = 0;
	if (g_login_model != NULL)
		(*env)->DeleteGlobalRef(env, g_login_model);
	g_login_model = (*env)->NewGlobalRef(env, model);
	if (g_card_pending >= 0 && get_string(env, model, "m_cPassCardNumber", card, sizeof card) >= 0) {
		check_card(card);
		set_object(env, model, "m_cPassCardNumber", "Ljava/lang/String;", NULL);
	}
	unlock_state();
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateLoginModel(JNIEnv *env, jclass cls, jobject model)
{
	lock_state();
	if (g_card_asked > 0)
		fill_coor(env, model);
	unlock_state();
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdaPersonalModel(JNIEnv *env, jclass cls, jobject model)
{
	struct account a;
	jclass list_cls = (*env)->FindClass(env, "java/util/ArrayList");
	jmethodID add = (*env)->GetMethodID(env, list_cls, "add", "(Ljava/lang/Object;)Z");
	jobject list, o, date;
	jbyteArray b;
	int i;

	lock_state();
	if (g_current < 0) {
		unlock_state();
		return;
	}
	a = g_accounts[g_current];
	unlock_state();

	set_long(env, model, "m_nAccId", a.acc_id);
	set_long(env, model, "m_nUserId", a.acc_id);
	set_bytes(env, model, "m_szUserName", a.name, a.name_len);
	set_int(env, model, "m_nMemberLevel", a.member_level);
	set_int(env, model, "m_nMemberRealLevel", a.member_real_level);
	set_bool(env, model, "m_bSex", a.sex);
	set_long(env, model, "m_nGameMoney", a.money);
	set_long(env, model, "m_nYHCoin", a.coin);
	set_int(env, model, "m_nGrowthPoint", a.growth_point);

	/* new lists, as the UI thread may be reading the old ones */
	list = new_object(env, "java/util/ArrayList");
	o = new_object(env, "com/pririzo/model/info/UserGrowthPoint");
	set_int(env, o, "nGameId", GAME_ID);
	b = gbk_bytes(env, "挖坑");
	set_object(env, o, "szGameName", "[B", b);
	set_int(env, o, "nGameExperience", a.game_experience);
	set_int(env, o, "nGameIntegral", a.game_integral);
	(*env)->CallBooleanMethod(env, list, add, o);
	set_object(env, model, "m_UserGrowthPointList", "Ljava/util/ArrayList;", list);
	(*env)->DeleteLocalRef(env, b);
	(*env)->DeleteLocalRef(env, o);
	(*env)->DeleteLocalRef(env, list);

	list = new_object(env, "java/util/ArrayList");
	for (i = 0; i < a.bag_count; i++) {
		o = new_object(env, "com/pririzo/model/info/dat_ItemInfo");
		date = new_time_date(env, a.bag[i].until);
		set_object(env, o, "mLastUseDate", "Lcom/pririzo/model/info/YHTimeDate;", date);
		set_int(env, o, "mIndex", i);
		set_int(env, o, "m_nUserId", (jint)a.acc_id);
		set_long(env, o, "m_nItemId", a.bag[i].id);
		set_long(env, o, "m_nItemCount", a.bag[i].count);
		set_char(env, o, "m_bPackPos", i + 1);
		(*env)->CallBooleanMethod(env, list, add, o);
		(*env)->DeleteLocalRef(env, date);
		(*env)->DeleteLocalRef(env, o);
	}
	set_object(env, model, "m_UserPropInfo", "Ljava/util/ArrayList;", list);
	(*env)->DeleteLocalRef(env, list);
	(*env)->DeleteLocalRef(env, list_cls);
}

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostCMD_ModifyPersonInfo(JNIEnv *env, jclass cls, jbyteArray pname, jstring password)
{
	struct account *a;
	char name[64];
	int len = (*env)->GetArrayLength(env, pname);
	const char *pw = (*env)->GetStringUTFChars(env, password, NULL);
	int id;

	if (len > (int)sizeof name)
		len = sizeof name;
	(*env)->GetByteArrayRegion(env, pname, 0, len, (jbyte *)name);
	lock_state();
	a = current_account();
	if (a == NULL || !a->visitor || len == 0)
		id = 11001;
	else if (find_name(name, len) != NULL)
		id = 11002;
	else {
		memcpy(a->name, name, len);
		a->name_len = len;
		strncpy(a->password, pw, sizeof a->password - 1);
		a->visitor = 0;
		id = 11000;
	}
	unlock_state();
	(*env)->ReleaseStringUTFChars(env, password, pw);
	post_mail(ADDR_PERSONAL, id);
}

JNIEXPORT jlong JNICALL Java_com_pririzo_stubs_WebServer_addAccount(JNIEnv *env, jclass cls, jbyteArray pname, jstring password)
{
	struct account *a;
	char name[64], pw[64];
	int len = (*env)->GetArrayLength(env, pname);
	const char *s = (*env)->GetStringUTFChars(env, password, NULL);
	jlong id = 0;

	if (len > (int)sizeof name)
		len = sizeof name;
	(*env)->GetByteArrayRegion(env, pname, 0, len, (jbyte *)name);
	snprintf(pw, sizeof pw, "%s", s);
	(*env)->ReleaseStringUTFChars(env, password, s);
	lock_state();
	if (find_name(name, len) == NULL && (a = new_account(name, len, pw, 0)) != NULL)
		id = a->acc_id;
	unlock_state();
	return id;
}
