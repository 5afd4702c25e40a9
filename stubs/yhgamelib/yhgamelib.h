/*
 * Stand-in for the native engine yhgamelib: the header shared by its files.
 * It holds the engine state every area reads (window, login server, accounts)
 * and the helpers: posting mails to PostOffice.JNI_PostMail from the
 * stand-in's own worker thread, GBK bytes made by Java's String.getBytes("GBK"),
 * and reading / writing Java fields by name.
 */
#ifndef YHGAMELIB_H
#define YHGAMELIB_H

#include <jni.h>

/* mail addresses (PostOfficeProtocl) */
#define ADDR_LOGIN    "YH_GAME_LOGIN_MAIL_ADDRESS_haha"
#define ADDR_PERSONAL "YH_GAME_PERSONA_MAIL_ADDRESS_haha"
#define ADDR_ONE      "YH_GAME_ONEGAME_MAIL_ADDRESS_haha"

/* activity ids of PostCMD.PostActivityCMD (YHControlManager) */
#define ACT_LOGIN 0

/* ---- core.c ---- */
extern JavaVM *g_vm;
extern int g_window;            /* last JNI_GOTO window id */

void lock_state(void);          /* recursive lock of the engine state */
void unlock_state(void);

/* queue a mail; the worker thread posts the queue in order */
void post_mail(const char *address, int id);
/* queue PostObject 2: a SimpleMessage naming a match that started (lastStartMatch) */
void post_started(long inner);

/* GBK bytes of a UTF-8 text, made by Java (String.getBytes("GBK")) */
jbyteArray gbk_bytes(JNIEnv *env, const char *utf8);
/* the same copied into buf; returns the length */
int gbk_copy(JNIEnv *env, const char *utf8, char *buf, int size);

/* field setters by name (private fields too) */
void set_int(JNIEnv *env, jobject obj, const char *name, jint v);
void set_long(JNIEnv *env, jobject obj, const char *name, jlong v);
void set_bool(JNIEnv *env, jobject obj, const char *name, int v);
void set_char(JNIEnv *env, jobject obj, const char *name, jchar v);
void set_string(JNIEnv *env, jobject obj, const char *name, const char *utf8);
void set_bytes(JNIEnv *env, jobject obj, const char *name, const char *buf, int len);
void set_object(JNIEnv *env, jobject obj, const char *name, const char *sig, jobject v);
/* field getters; both return -1 when the field is null */
int get_bytes(JNIEnv *env, jobject obj, const char *name, char *buf, int size);
int get_string(JNIEnv *env, jobject obj, const char *name, char *buf, int size);

/* new object of a class by its no-argument constructor */
jobject new_object(JNIEnv *env, const char *cls);
/* a YHTimeDate (full year, month 1..12) of the local time t */
jobject new_time_date(JNIEnv *env, long t);

/* ---- login.c: accounts ---- */
#define BAG_MAX 8

struct item {
	long long id;
	long long count;
	long until;                 /* last day of use, time_t */
};

struct account {
	char name[64];              /* GBK bytes */
	int name_len;
	char password[64];          /* MD5 hex */
	char ident[128];            /* install id of a visitor */
	int visitor;
	long long acc_id;
	int sex;                    /* 1 = male */
	long long money;            /* gold beans */
	long long coin;             /* YH coin in hundredths */
	int member_level;
	int member_real_level;
	int growth_point;
	int game_experience;
	int game_integral;
	struct item bag[BAG_MAX];
	int bag_count;
};

/* the logged-in account, or 0 (use under lock_state) */
struct account *current_account(void);

/* the areas' PostActivityCMD commands */
int login_cmd(JNIEnv *env, int cmd, int param);
int hall_cmd(JNIEnv *env, int act, int cmd, int param);
int game_cmd(JNIEnv *env, int act, int cmd, int param);

/* ---- hall.c: the matches as the table sees them ---- */
struct award {
	const char *rank;
	int type;                   /* AwardNode: 1 beans, 2 YH coin in hundredths, 3 item */
	int id;
	int count;
};

/* the count of an item in the account's bag (0 without an account) */
long long bag_count(struct account *a, int id);
/* takes count of an item the bag holds; an item used up leaves the bag */
void bag_take(struct account *a, int id, int count);
/* the award a match lists for a step (from 0) and ranking (from 1); 0 = none */
const struct award *match_award(long inner, int step, int ranking);
/* gives it to the account; its name and count as the award panel shows them */
void give_award(struct account *a, const struct award *w, char name[32], char count[16]);
/* the account's enrollment in the match ends (it left the match at the table, or it ended) */
void match_left(long inner);
/* the inner id of the match whose start called the account to its table (10405), -1 = none */
long match_started(void);
/* calls the account to the table of a match that started (10405) */
void match_join(long inner);
/* the match's type (0 = no such match), deposit and name (UTF-8) */
int match_kind(long inner, int *deposit, const char **name);

/* ---- game.c ---- */
void game_goto(int window);     /* JNI_GOTO: the table may be left */

#endif
