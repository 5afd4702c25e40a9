/*
 * Stand-in for the native engine yhgamelib: the core.
 * Loading (JNI_OnLoad caches PostOffice), JNI_INIT_GAME, JNI_SET_IP_PORT,
 * JNI_GOTO, pause / resume, the PostActivityCMD entry that hands each command
 * to its area, PostNetHandleCMD, GetSystemTime, and the helpers of
 * yhgamelib.h: the mail worker thread, GBK bytes and the field access.
 */
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include "yhgamelib.h"

JavaVM *g_vm;
int g_window;

static jclass g_post_office, g_simple_message;
static jmethodID g_post_mail, g_post_object;

static int g_debug;
static int g_game_id;
static char g_ip[64];
static int g_port;

static pthread_mutex_t g_state_lock;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	pthread_mutexattr_t attr;
	jclass cls;

	g_vm = vm;
	if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
		return JNI_ERR;
	/* here FindClass sees the app's class loader, on the worker it would not */
	cls = (*env)->FindClass(env, "com/pririzo/postoffice/PostOffice");
	if (cls == NULL)
		return JNI_ERR;
	g_post_office = (*env)->NewGlobalRef(env, cls);
	g_post_mail = (*env)->GetStaticMethodID(env, cls, "JNI_PostMail", "(Ljava/lang/String;I)V");
	g_post_object = (*env)->GetStaticMethodID(env, cls, "JNI_PostObject", "(ILjava/lang/Object;)V");
	g_simple_message = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/pririzo/model/info/SimpleMessage"));
	pthread_mutexattr_init(&attr);
	pthread_mutexattr_settype(&attr, PTHREAD_MUTEX_RECURSIVE);
	pthread_mutex_init(&g_state_lock, &attr);
	return JNI_VERSION_1_6;
}

void lock_state(void)
{
	pthread_mutex_lock(&g_state_lock);
}

void unlock_state(void)
{
	pthread_mutex_unlock(&g_state_lock);
}

/* ---- the mail worker ---- */

struct mail {
	char address[64];             /* "" = PostObject id of a started match */
	int id;
	long started;
	struct mail *next;
};

static struct mail *g_head, *g_tail;
static pthread_mutex_t g_queue_lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t g_queue_cond = PTHREAD_COND_INITIALIZER;
static pthread_once_t g_worker_once = PTHREAD_ONCE_INIT;

static void *worker(void *arg)
{
	JNIEnv *env;
	struct mail *m;
	jstring address;

	/* a daemon, so the JVM can end while the worker waits */
	if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **)&env, NULL) != JNI_OK)
		return NULL;
	for (;;) {
		pthread_mutex_lock(&g_queue_lock);
		while (g_head == NULL)
			pthread_cond_wait(&g_queue_cond, &g_queue_lock);
		m = g_head;
		g_head = m->next;
		if (g_head == NULL)
			g_tail = NULL;
		pthread_mutex_unlock(&g_queue_lock);

		/* no lock is held here: Java calls back into the stand-in */
		address = (*env)->NewStringUTF(env, m->address);
		if (m->address[0] == 0) {
			jobject o = (*env)->NewObject(env, g_simple_message,
				(*env)->GetMethodID(env, g_simple_message, "<init>", "()V"));

			set_long(env, o, "lastStartMatch", m->started);
			(*env)->CallStaticVoidMethod(env, g_post_office, g_post_object, m->id, o);
			(*env)->DeleteLocalRef(env, o);
		} else
			(*env)->CallStaticVoidMethod(env, g_post_office, g_post_mail, address, m->id);
		if ((*env)->ExceptionCheck(env)) {
			(*env)->ExceptionDescribe(env);
			(*env)->ExceptionClear(env);
		}
		(*env)->DeleteLocalRef(env, address);
		free(m);
	}
	return NULL;
}

static void start_worker(void)
{
	pthread_t t;

	pthread_create(&t, NULL, worker, NULL);
	pthread_detach(t);
}

static void post(const char *address, int id, long started)
{
	struct mail *m = calloc(1, sizeof *m);

	strncpy(m->address, address, sizeof m->address - 1);
	m->id = id;
	m->started = started;
	pthread_once(&g_worker_once, start_worker);
	pthread_mutex_lock(&g_queue_lock);
	if (g_tail)
		g_tail->next = m;
	else
		g_head = m;
	g_tail = m;
	pthread_cond_signal(&g_queue_cond);
	pthread_mutex_unlock(&g_queue_lock);
}

void post_mail(const char *address, int id)
{
	post(address, id, 0);
}

void post_started(long inner)
{
	post("", 2, inner);
}

/* ---- GBK ---- */

jbyteArray gbk_bytes(JNIEnv *env, const char *utf8)
{
	jstring s = (*env)->NewStringUTF(env, utf8);
	jstring charset = (*env)->NewStringUTF(env, "GBK");
	jclass cls = (*env)->GetObjectClass(env, s);
	jmethodID get = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
	jbyteArray b = (*env)->CallObjectMethod(env, s, get, charset);

	(*env)->DeleteLocalRef(env, cls);
	(*env)->DeleteLocalRef(env, charset);
	(*env)->DeleteLocalRef(env, s);
	return b;
}

int gbk_copy(JNIEnv *env, const char *utf8, char *buf, int size)
{
	jbyteArray b = gbk_bytes(env, utf8);
	int len = (*env)->GetArrayLength(env, b);

	if (len > size)
		len = size;
	(*env)->GetByteArrayRegion(env, b, 0, len, (jbyte *)buf);
	(*env)->DeleteLocalRef(env, b);
	return len;
}

/* ---- fields by name ---- */

static jfieldID field(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	jfieldID f = (*env)->GetFieldID(env, cls, name, sig);

	(*env)->DeleteLocalRef(env, cls);
	return f;
}

void set_int(JNIEnv *env, jobject obj, const char *name, jint v)
{
	(*env)->SetIntField(env, obj, field(env, obj, name, "I"), v);
}

void set_long(JNIEnv *env, jobject obj, const char *name, jlong v)
{
	(*env)->SetLongField(env, obj, field(env, obj, name, "J"), v);
}

void set_bool(JNIEnv *env, jobject obj, const char *name, int v)
{
	(*env)->SetBooleanField(env, obj, field(env, obj, name, "Z"), v ? JNI_TRUE : JNI_FALSE);
}

void set_char(JNIEnv *env, jobject obj, const char *name, jchar v)
{
	(*env)->SetCharField(env, obj, field(env, obj, name, "C"), v);
}

void set_object(JNIEnv *env, jobject obj, const char *name, const char *sig, jobject v)
{
	(*env)->SetObjectField(env, obj, field(env, obj, name, sig), v);
}

void set_string(JNIEnv *env, jobject obj, const char *name, const char *utf8)
{
	jstring s = (*env)->NewStringUTF(env, utf8);

	set_object(env, obj, name, "Ljava/lang/String;", s);
	(*env)->DeleteLocalRef(env, s);
}

void set_bytes(JNIEnv *env, jobject obj, const char *name, const char *buf, int len)
{
	jbyteArray b = (*env)->NewByteArray(env, len);

	(*env)->SetByteArrayRegion(env, b, 0, len, (const jbyte *)buf);
	set_object(env, obj, name, "[B", b);
	(*env)->DeleteLocalRef(env, b);
}

int get_bytes(JNIEnv *env, jobject obj, const char *name, char *buf, int size)
{
	jbyteArray b = (*env)->GetObjectField(env, obj, field(env, obj, name, "[B"));
	int len;

	if (b == NULL)
		return -1;
	len = (*env)->GetArrayLength(env, b);
	if (len > size)
		len = size;
	(*env)->GetByteArrayRegion(env, b, 0, len, (jbyte *)buf);
	(*env)->DeleteLocalRef(env, b);
	return len;
}

int get_string(JNIEnv *env, jobject obj, const char *name, char *buf, int size)
{
	jstring s = (*env)->GetObjectField(env, obj, field(env, obj, name, "Ljava/lang/String;"));
	const char *c;

	if (s == NULL)
		return -1;
	c = (*env)->GetStringUTFChars(env, s, NULL);
	strncpy(buf, c, size - 1);
	buf[size - 1] = 0;
	(*env)->ReleaseStringUTFChars(env, s, c);
	(*env)->DeleteLocalRef(env, s);
	return strlen(buf);
}

jobject new_object(JNIEnv *env, const char *name)
{
	jclass cls = (*env)->FindClass(env, name);
	jobject obj = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));

	(*env)->DeleteLocalRef(env, cls);
	return obj;
}

jobject new_time_date(JNIEnv *env, long t)
{
	time_t tt = t;
	struct tm tm;
	jobject d = new_object(env, "com/pririzo/model/info/YHTimeDate");

	localtime_r(&tt, &tm);
	set_int(env, d, "year", tm.tm_year + 1900);
	set_int(env, d, "month", tm.tm_mon + 1);
	set_int(env, d, "day", tm.tm_mday);
	set_int(env, d, "hour", tm.tm_hour);
	set_int(env, d, "min", tm.tm_min);
	set_int(env, d, "sec", tm.tm_sec);
	return d;
}

/* ---- PostOffice natives ---- */

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostOffice_JNI_1INIT_1GAME(JNIEnv *env, jclass cls, jboolean debug, jint lanType)
{
	lock_state();
	g_debug = debug;
	g_game_id = lanType;
	unlock_state();
}

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostOffice_JNI_1SET_1IP_1PORT(JNIEnv *env, jclass cls, jstring ip, jint port)
{
	const char *c = (*env)->GetStringUTFChars(env, ip, NULL);

	lock_state();
	strncpy(g_ip, c, sizeof g_ip - 1);
	g_port = port;
	unlock_state();
	(*env)->ReleaseStringUTFChars(env, ip, c);
}

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostOffice_JNI_1GOTO(JNIEnv *env, jclass cls, jint windowID)
{
	g_window = windowID;
	game_goto(windowID);
}

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostOffice_JNI_1OnResume(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostOffice_JNI_1OnPause(JNIEnv *env, jclass cls)
{
}

/* ---- PostCMD natives of all areas ---- */

JNIEXPORT jint JNICALL Java_com_pririzo_postoffice_PostCMD_PostActivityCMD(JNIEnv *env, jclass cls, jint act, jint cmd, jint param)
{
	if (act == ACT_LOGIN)
		return login_cmd(env, cmd, param);
	if (act == 1 || act == 2)
		return hall_cmd(env, act, cmd, param);
	return game_cmd(env, act, cmd, param);
}

JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostCMD_PostNetHandleCMD(JNIEnv *env, jclass cls, jint a, jint b)
{
}

JNIEXPORT jobject JNICALL Java_com_pririzo_postoffice_PostCMD_GetSystemTime(JNIEnv *env, jclass cls)
{
	return new_time_date(env, time(NULL));
}
