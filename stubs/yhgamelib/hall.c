/*
 * Stand-in for the native engine yhgamelib: the hall, match and wait-room part.
 * PostActivityCMD of activities 1 (enroll) and 2 (matches), the match model
 * (zones and their matches) and the wait model. Mails go out from the worker
 * thread of core.c, in order, so the command returns first.
 *
 * Rules, computed from the fixed table below and the account's input:
 * - Zones: 1 休闲区 (the one selected on entry), 2 比赛区. Matches: 101 type 4
 *   欢乐自由赛 (free, no conditions); 102 type 3 金豆快速赛 (200 beans or one
 *   参赛券; beans 200-999999 or VIP 1-7); 201 type 1 三人满开赛 (3 players,
 *   100 beans or one 参赛券); 202 type 2 定时积分赛 (300 beans or one 休息卡);
 *   203 type 3 大师赛 (8000 beans or two 复活卡; beans 2000-999999). The inner
 *   id is also m_matchId.
 * - (2,15) and (2,16): the first ask of the zone list / of a zone's matches
 *   answers 0 and posts 10601 / 10602 (the list "arrives"); later asks answer 1.
 *   (2,17): 1 when the zone changed since its matches were last given.
 * - Enroll (1,18 match, 1,20 cost option) -> 11202, or 11203 with the code of
 *   (1,21): 0x0E no such match, 0x0F already enrolled, 0x11 full, 0x03 beans
 *   outside the condition (and no VIP), 0x14 no such cost option, 0x0A too few
 *   beans for the cost, 0x0C too few items for the cost. The cost is taken from
 *   the account (beans or the bag) and 11600 tells the personal model.
 * - Withdraw (1,24): an enrolled match of type 1 or 2 that has not started gives
 *   back the cost's items and REFUND per cent of its beans -> 11600, 11204;
 *   any other -> 11205. Leaving a match at the table (game.c: withdrawn or out)
 *   ends its enrollment too; an ended enrollment frees its place.
 * - Awards: game.c pays at a step's end what the match lists for that step and
 *   ranking (beans, YH coin or an item), nothing where it lists none; the match
 *   ends after the last step it lists.
 * - Stand-in players: 201 starts a round with one waiting; while the account is
 *   enrolled, another joins every JOIN_MS (10603). When full it starts.
 *   202 starts TIMED_MS after the first enrolment of its round (until then, and
 *   again when all have withdrawn, its start time shown is now + TIMED_MS);
 *   10606 when the time is fixed.
 * - A start: the enrolled account gets 10405, or, when it sits at a table
 *   (window 81), the app is handed the match (PostObject 2) and the table
 *   offers it (-116): taking the offer (3,101 in game.c) calls the account to
 *   it with 10405, else it goes on without the account. Either way a new round
 *   begins (10605). Types 3 and 4 need no start: after 11202
 *   the hall opens the table itself.
 */
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include "yhgamelib.h"

#define ADDR_HALL    "YH_GAME_HALL_MAIL_ADDRESS_aaaa"
#define ADDR_MATCHES "YH_GAME_MATCHES_MAIL_ADDRESS_aaaa"

#define JOIN_MS  4000
#define TIMED_MS 10000
#define ENROLL_MAX 16
#define REFUND 90               /* per cent of the beans given back on withdrawal */
#define DAY (24 * 60 * 60)

struct cost {
	int beans;
	int item;                   /* item id, 0 = none */
	int count;
};

struct match {
	long inner;
	int zone;
	int type;
	const char *name;
	int min, max;
	int deposit;
	const char *note;
	const char *cond;           /* "f0**f1**f2|||..." */
	int bean_min, bean_max;     /* the beans item of cond, 0/0 = none */
	int vip;                    /* a VIP 1-7 item in cond */
	struct cost costs[3];
	int cost_count;
	struct award awards[2][3];  /* per stage, per rank */
	int stages, ranks;
	int waiting;                /* stand-in players at the start of a round */
	/* state */
	int others;                 /* stand-in players enrolled */
	long long accounts[ENROLL_MAX];
	int paid[ENROLL_MAX];       /* cost option paid */
	int enrolled;
	long long next_join;        /* ms */
	long long start_at;         /* ms, type 2; 0 = not fixed */
};

struct zone {
	int id;
	const char *name;
	int select;
	int version;                /* bumped on each change */
	int given;                  /* version last given by JNI_UpdateMatchList */
	int asked;                  /* (2,16) asked once */
};

static struct zone g_zones[] = {
	{ 1, "休闲区", 1 },
	{ 2, "比赛区", 0 },
};
#define ZONES (int)(sizeof g_zones / sizeof g_zones[0])

static struct match g_matches[] = {
	{ 101, 1, 4, "欢乐自由赛", 3, 3, 0, "随到随玩，不收报名费，也不计名次。", "",
		0, 0, 0, { { 0 } }, 0, { { { 0 } } }, 0, 0, 0 },
	{ 102, 1, 3, "金豆快速赛", 3, 3, 200, "三人一桌即时开打，打完一局即结算。",
		"金豆**200**999999|||VIP会员**1**7", 200, 999999, 1,
		{ { 200, 0, 0 }, { 0, 1, 1 } }, 2,
		{ { { "第1名", 1, 0, 500 }, { "第2名", 1, 0, 200 }, { "第3名", 3, 2, 1 } },
		  { { "冠军", 2, 0, 500 }, { "亚军", 3, 1, 1 }, { "季军", 1, 0, 100 } } }, 2, 3, 0 },
	{ 201, 2, 1, "三人满开赛", 3, 3, 0, "满三人即开赛，决出冠军。", "金豆**100**999999",
		100, 999999, 0, { { 100, 0, 0 }, { 0, 1, 1 } }, 2,
		{ { { "第1名", 1, 0, 300 }, { "第2名", 3, 3, 1 }, { "第3名", 1, 0, 50 } } }, 1, 3, 1 },
	{ 202, 2, 2, "定时积分赛", 1, 30, 0, "到点开赛，按积分排名。", "金豆**300**999999",
		300, 999999, 0, { { 300, 0, 0 }, { 0, 2, 1 } }, 2,
		{ { { "第1名", 3, 5, 1 }, { "第2名", 1, 0, 800 }, { "第3名", 2, 0, 250 } } }, 1, 3, 0 },
	{ 203, 2, 3, "大师赛", 3, 3, 1000, "高手对决，报名费高，奖励丰厚。", "金豆**2000**999999",
		2000, 999999, 0, { { 8000, 0, 0 }, { 0, 3, 2 } }, 2,
		{ { { "第1名", 3, 5, 1 }, { "第2名", 1, 0, 5000 }, { "第3名", 1, 0, 2000 } } }, 1, 3, 0 },
};
#define MATCHES (int)(sizeof g_matches / sizeof g_matches[0])

/* the items' names by id (propertyInfo.txt) */
static const char *g_items[] = { "", "参赛券", "休息卡", "复活卡", "金豆礼包", "冠军奖杯" };

static int g_list_asked;        /* (2,15) asked once */
static long g_setup;            /* (1,18) */
static int g_enroll_code;       /* (1,21) */
static long g_started = -1;     /* the match the account was last called to (10405) */
static pthread_once_t g_ticker_once = PTHREAD_ONCE_INIT;

static long long now_ms(void)
{
	struct timespec ts;

	clock_gettime(CLOCK_REALTIME, &ts);
	return (long long)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

static struct match *find_match(long inner)
{
	int i;

	for (i = 0; i < MATCHES; i++)
		if (g_matches[i].inner == inner)
			return &g_matches[i];
	return NULL;
}

static struct zone *find_zone(int id)
{
	int i;

	for (i = 0; i < ZONES; i++)
		if (g_zones[i].id == id)
			return &g_zones[i];
	return NULL;
}

static void changed(struct match *m)
{
	find_zone(m->zone)->version++;
}

static int enrolled_index(struct match *m, long long acc)
{
	int i;

	for (i = 0; i < m->enrolled; i++)
		if (m->accounts[i] == acc)
			return i;
	return -1;
}

static int registered(struct match *m)
{
	return m->others + m->enrolled;
}

/* ---- the bag ---- */

long long bag_count(struct account *a, int id)
{
	int i;

	for (i = 0; a != NULL && i < a->bag_count; i++)
		if (a->bag[i].id == id)
			return a->bag[i].count;
	return 0;
}

void bag_take(struct account *a, int id, int count)
{
	int i;

	for (i = 0; i < a->bag_count; i++)
		if (a->bag[i].id == id)
			break;
	a->bag[i].count -= count;
	if (a->bag[i].count == 0) {
		a->bag_count--;
		memmove(&a->bag[i], &a->bag[i + 1], (a->bag_count - i) * sizeof a->bag[0]);
	}
}

static void bag_give(struct account *a, int id, int count)
{
	int i;

	for (i = 0; i < a->bag_count; i++)
		if (a->bag[i].id == id) {
			a->bag[i].count += count;
			return;
		}
	if (a->bag_count == BAG_MAX)
		return;
	a->bag[a->bag_count].id = id;
	a->bag[a->bag_count].count = count;
	a->bag[a->bag_count].until = time(NULL) + 30 * DAY;
	a->bag_count++;
}

/* ---- starts: the ticker ---- */

static void start_match(struct match *m)
{
	struct account *a = current_account();

	if (a != NULL && enrolled_index(m, a->acc_id) >= 0) {
		if (g_window == 81) {
			/* at a table: the app is handed the match, and the table offers it */
			post_started(m->inner);
			post_mail(ADDR_ONE, -116);
		} else
			match_join(m->inner);
	}
	/* a new round */
	m->enrolled = 0;
	m->others = m->waiting;
	m->start_at = 0;
	changed(m);
	post_mail(ADDR_MATCHES, 10605);
}

static void *ticker(void *arg)
{
	struct match *m;
	long long now;
	int i;

	for (;;) {
		usleep(100 * 1000);
		lock_state();
		now = now_ms();
		for (i = 0; i < MATCHES; i++) {
			m = &g_matches[i];
			if (m->type == 1 && m->enrolled > 0 && registered(m) < m->max && now >= m->next_join) {
				m->others++;
				m->next_join = now + JOIN_MS;
				changed(m);
				post_mail(ADDR_MATCHES, 10603);
			}
			if ((m->type == 1 && m->enrolled > 0 && registered(m) >= m->max)
					|| (m->type == 2 && m->start_at != 0 && now >= m->start_at))
				start_match(m);
		}
		unlock_state();
	}
	return NULL;
}

static void start_ticker(void)
{
	pthread_t t;
	int i;

	for (i = 0; i < MATCHES; i++)
		g_matches[i].others = g_matches[i].waiting;
	pthread_create(&t, NULL, ticker, NULL);
	pthread_detach(t);
}

/* ---- enroll and withdraw ---- */

static int check_enroll(struct account *a, struct match *m, int option)
{
	struct cost *c;
	int beans_ok;

	if (m == NULL)
		return 0x0E;
	if (enrolled_index(m, a->acc_id) >= 0)
		return 0x0F;
	if (m->enrolled == ENROLL_MAX || ((m->type == 1 || m->type == 2) && registered(m) >= m->max))
		return 0x11;
	beans_ok = m->bean_max == 0 || (a->money >= m->bean_min && a->money <= m->bean_max);
	if (!beans_ok && !(m->vip && a->member_level >= 1 && a->member_level <= 7))
		return 0x03;
	if (m->cost_count == 0)
		return 0;
	if (option < 0 || option >= m->cost_count)
		return 0x14;
	c = &m->costs[option];
	if (a->money < c->beans)
		return 0x0A;
	if (c->item != 0 && bag_count(a, c->item) < c->count)
		return 0x0C;
	return 0;
}

static void enroll(int option)
{
	struct account *a = current_account();
	struct match *m = find_match(g_setup);
	struct cost *c;

	if (a == NULL) {
		post_mail(ADDR_HALL, 11201);
		return;
	}
	g_enroll_code = check_enroll(a, m, option);
	if (g_enroll_code != 0) {
		post_mail(ADDR_HALL, 11203);
		return;
	}
	if (m->cost_count > 0) {
		c = &m->costs[option];
		a->money -= c->beans;
		if (c->item != 0)
			bag_take(a, c->item, c->count);
	}
	m->accounts[m->enrolled] = a->acc_id;
	m->paid[m->enrolled] = option;
	m->enrolled++;
	m->next_join = now_ms() + JOIN_MS;
	changed(m);
	post_mail(ADDR_HALL, 11202);
	post_mail(ADDR_PERSONAL, 11600);
	if (m->type == 2 && m->start_at == 0) {
		m->start_at = now_ms() + TIMED_MS;
		post_mail(ADDR_MATCHES, 10606);
	}
}

/* the enrollment at k ends and frees its place */
static void unenroll(struct match *m, int k)
{
	m->enrolled--;
	m->accounts[k] = m->accounts[m->enrolled];
	m->paid[k] = m->paid[m->enrolled];
	if (m->enrolled == 0)
		m->start_at = 0;
	changed(m);
}

static void enroll_out(long inner)
{
	struct account *a = current_account();
	struct match *m = find_match(inner);
	struct cost *c;
	int k;

	if (a == NULL || m == NULL || (m->type != 1 && m->type != 2)
			|| (k = enrolled_index(m, a->acc_id)) < 0) {
		post_mail(ADDR_HALL, 11205);
		return;
	}
	if (m->cost_count > 0) {
		c = &m->costs[m->paid[k]];
		a->money += c->beans * REFUND / 100;
		if (c->item != 0)
			bag_give(a, c->item, c->count);
	}
	unenroll(m, k);
	post_mail(ADDR_PERSONAL, 11600);
	post_mail(ADDR_HALL, 11204);
}

void match_left(long inner)
{
	struct account *a = current_account();
	struct match *m = find_match(inner);
	int k;

	if (a != NULL && m != NULL && (k = enrolled_index(m, a->acc_id)) >= 0)
		unenroll(m, k);
}

long match_started(void)
{
	return g_started;
}

void match_join(long inner)
{
	g_started = inner;
	post_mail(ADDR_HALL, 10405);
}

int match_kind(long inner, int *deposit, const char **name)
{
	struct match *m = find_match(inner);

	if (m == NULL)
		return 0;
	*deposit = m->deposit;
	*name = m->name;
	return m->type;
}

const struct award *match_award(long inner, int step, int ranking)
{
	struct match *m = find_match(inner);

	if (m == NULL || step >= m->stages || ranking < 1 || ranking > m->ranks)
		return NULL;
	return &m->awards[step][ranking - 1];
}

void give_award(struct account *a, const struct award *w, char name[32], char count[16])
{
	snprintf(name, 32, "%s", w->type == 1 ? "金豆" : w->type == 2 ? "远航币" : g_items[w->id]);
	snprintf(count, 16, w->type == 2 ? "%.1f" : "%.0f", w->type == 2 ? w->count / 100.0 : w->count);
	if (w->type == 1)
		a->money += w->count;
	else if (w->type == 2)
		a->coin += w->count;
	else
		bag_give(a, w->id, w->count);
}

int hall_cmd(JNIEnv *env, int act, int cmd, int param)
{
	struct zone *z;
	int r = 0;

	pthread_once(&g_ticker_once, start_ticker);
	lock_state();
	if (act == 2 && cmd == 15) {
		r = g_list_asked;
		if (!g_list_asked)
			post_mail(ADDR_MATCHES, 10601);
		g_list_asked = 1;
	} else if (act == 2 && cmd == 16) {
		z = find_zone(param);
		if (z != NULL) {
			r = z->asked;
			if (!z->asked)
				post_mail(ADDR_MATCHES, 10602);
			z->asked = 1;
		}
	} else if (act == 2 && cmd == 17) {
		z = find_zone(param);
		r = z != NULL && z->given != z->version;
	} else if (act == 1 && cmd == 18) {
		g_setup = param;
	} else if (act == 1 && cmd == 20) {
		enroll(param);
	} else if (act == 1 && cmd == 21) {
		r = g_enroll_code;
	} else if (act == 1 && cmd == 24) {
		enroll_out(param);
	}
	unlock_state();
	return r;
}

/* ---- the models ---- */

static void list_add(JNIEnv *env, jobject list, jobject o)
{
	jclass cls = (*env)->GetObjectClass(env, list);

	(*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, cls, "add", "(Ljava/lang/Object;)Z"), o);
	(*env)->DeleteLocalRef(env, cls);
}

static void set_gbk(JNIEnv *env, jobject obj, const char *name, const char *utf8)
{
	jbyteArray b = gbk_bytes(env, utf8);

	set_object(env, obj, name, "[B", b);
	(*env)->DeleteLocalRef(env, b);
}

static void set_ints(JNIEnv *env, jobject obj, const char *name, jint v, int n)
{
	jintArray a = (*env)->NewIntArray(env, n);

	if (n > 0)
		(*env)->SetIntArrayRegion(env, a, 0, n, &v);
	set_object(env, obj, name, "[I", a);
	(*env)->DeleteLocalRef(env, a);
}

static jobject new_cost(JNIEnv *env, struct cost *c, int index)
{
	jobject o = new_object(env, "com/pririzo/model/info/YHMatchEnrollCostOneEnrollCostItem");

	set_int(env, o, "enrollCostIndex", index);
	set_int(env, o, "goldenCoinCount", c->beans);
	set_int(env, o, "propCount", c->item != 0);
	set_ints(env, o, "propItemIds", c->item, c->item != 0);
	set_ints(env, o, "propItemCounts", c->count, c->item != 0);
	return o;
}

static jobject new_stage(JNIEnv *env, struct match *m, int s)
{
	jobject step = new_object(env, "com/pririzo/model/info/YHMatchStepInfo");
	jobject ranks = new_object(env, "java/util/ArrayList");
	jclass node_cls = (*env)->FindClass(env, "com/pririzo/model/info/AwardNode");
	jobject rank, node;
	jobjectArray nodes;
	struct award *w;
	int k;

	set_int(env, step, "m_nMatchID", m->inner);
	set_int(env, step, "m_nIndex", s + 1);
	for (k = 0; k < m->ranks; k++) {
		w = &m->awards[s][k];
		rank = new_object(env, "com/pririzo/model/info/YHMatchAwardRank");
		set_gbk(env, rank, "m_strName", w->rank);
		set_int(env, rank, "m_nLevelLow", k + 1);
		set_int(env, rank, "m_nLevelHigh", k + 1);
		set_int(env, rank, "m_nCount", 1);
		node = new_object(env, "com/pririzo/model/info/AwardNode");
		set_int(env, node, "m_nType", w->type);
		set_int(env, node, "m_nID", w->id);
		set_int(env, node, "m_nCount", w->count);
		nodes = (*env)->NewObjectArray(env, 1, node_cls, node);
		set_object(env, rank, "m_AwardNodes", "[Lcom/pririzo/model/info/AwardNode;", nodes);
		list_add(env, ranks, rank);
		(*env)->DeleteLocalRef(env, nodes);
		(*env)->DeleteLocalRef(env, node);
		(*env)->DeleteLocalRef(env, rank);
	}
	set_object(env, step, "m_MatchAwardRank", "Ljava/util/ArrayList;", ranks);
	(*env)->DeleteLocalRef(env, ranks);
	(*env)->DeleteLocalRef(env, node_cls);
	return step;
}

static jobject new_match(JNIEnv *env, struct match *m, long long acc)
{
	jobject o = new_object(env, "com/pririzo/model/info/MatchInfo");
	jobject cond = new_object(env, "com/pririzo/model/info/YHMatchEnrollCondition");
	jobject costs = new_object(env, "java/util/ArrayList");
	jobject steps = new_object(env, "java/util/ArrayList");
	jobject all = new_object(env, "java/util/HashMap");
	jclass all_cls = (*env)->GetObjectClass(env, all);
	jobject x, key, date;
	int i;

	set_long(env, o, "m_InnerId", m->inner);
	set_int(env, o, "m_matchId", m->inner);
	set_int(env, o, "m_nGameZoneId", m->zone);
	set_int(env, o, "m_nGameID", 3);
	set_int(env, o, "m_nMatchOrder", m - g_matches);
	set_int(env, o, "m_nType", m->type);
	set_int(env, o, "m_nPeopleMin", m->min);
	set_int(env, o, "m_nPeopleMax", m->max);
	set_int(env, o, "m_nRegisterPeople", registered(m));
	set_int(env, o, "m_nStepCount", m->stages);
	set_int(env, o, "m_depositCount", m->deposit);
	set_bool(env, o, "m_bStart", 0);
	set_bool(env, o, "m_bEnrolled", enrolled_index(m, acc) >= 0);
	set_gbk(env, o, "m_strName", m->name);
	set_gbk(env, o, "m_strNote", m->note);
	/* type 2: the start time; the others: now */
	date = new_time_date(env, m->type != 2 ? time(NULL)
			: (long)((m->start_at != 0 ? m->start_at : now_ms() + TIMED_MS) / 1000));
	set_object(env, o, "m_tmCreate", "Lcom/pririzo/model/info/YHTimeDate;", date);
	(*env)->DeleteLocalRef(env, date);

	set_string(env, cond, "mConditionstr", m->cond);
	set_bool(env, cond, "m_bExist", m->cond[0] != 0);
	set_object(env, o, "m_EnrollConditionMgr", "Lcom/pririzo/model/info/YHMatchEnrollCondition;", cond);

	for (i = 0; i < m->cost_count; i++) {
		x = new_cost(env, &m->costs[i], i);
		list_add(env, costs, x);
		(*env)->DeleteLocalRef(env, x);
	}
	set_object(env, o, "m_matchEnrollCost", "Ljava/util/ArrayList;", costs);
	if (m->cost_count > 0) {
		key = (*env)->NewStringUTF(env, m->cond);
		x = (*env)->CallObjectMethod(env, all, (*env)->GetMethodID(env, all_cls, "put",
				"(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;"), key, costs);
		(*env)->DeleteLocalRef(env, x);
		(*env)->DeleteLocalRef(env, key);
	}
	set_object(env, o, "m_allEnrollCost", "Ljava/util/HashMap;", all);

	for (i = 0; i < m->stages; i++) {
		x = new_stage(env, m, i);
		list_add(env, steps, x);
		(*env)->DeleteLocalRef(env, x);
	}
	set_object(env, o, "m_StepInfo", "Ljava/util/ArrayList;", steps);

	(*env)->DeleteLocalRef(env, all_cls);
	(*env)->DeleteLocalRef(env, all);
	(*env)->DeleteLocalRef(env, steps);
	(*env)->DeleteLocalRef(env, costs);
	(*env)->DeleteLocalRef(env, cond);
	return o;
}

/* New lists each time, as a page of the hall may still show the old one. */
JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateMatchModel(JNIEnv *env, jclass cls, jobject model)
{
	jobject list = new_object(env, "java/util/ArrayList");
	jobject o;
	int i, n, c;

	lock_state();
	for (i = 0; i < ZONES; i++) {
		o = new_object(env, "com/pririzo/model/info/GameZoneInfo");
		set_int(env, o, "m_nGameZoneId", g_zones[i].id);
		set_gbk(env, o, "m_szGameZoneName", g_zones[i].name);
		set_int(env, o, "m_nGameZoneOrder", i);
		set_bool(env, o, "m_bSelect", g_zones[i].select);
		for (c = 0, n = 0; n < MATCHES; n++)
			c += g_matches[n].zone == g_zones[i].id;
		set_int(env, o, "m_nMatchCount", c);
		list_add(env, list, o);
		(*env)->DeleteLocalRef(env, o);
	}
	unlock_state();
	set_object(env, model, "mlist", "Ljava/util/ArrayList;", list);
	(*env)->DeleteLocalRef(env, list);
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveMatchModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateMatchList(JNIEnv *env, jclass cls, jobject model, jint zoneId)
{
	jobject list = new_object(env, "java/util/ArrayList");
	struct account *a;
	struct zone *z;
	jobject o;
	int i;

	lock_state();
	a = current_account();
	z = find_zone(zoneId);
	if (z != NULL)
		z->given = z->version;
	for (i = 0; i < MATCHES; i++)
		if (g_matches[i].zone == zoneId) {
			o = new_match(env, &g_matches[i], a != NULL ? a->acc_id : 0);
			list_add(env, list, o);
			(*env)->DeleteLocalRef(env, o);
		}
	unlock_state();
	set_object(env, model, "matchInfolist", "Ljava/util/ArrayList;", list);
	(*env)->DeleteLocalRef(env, list);
}

/* GameHallModel.update() has no caller. */
JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateGameHallModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveGameHallModel(JNIEnv *env, jclass cls, jobject model)
{
}

/* A match that starts while the account sits at a table is handed to the app by
 * PostObject 2 (start_match); the wait model gets none here. */
JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateWaitModel(JNIEnv *env, jclass cls, jobject model)
{
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1SaveWaitModel(JNIEnv *env, jclass cls, jobject model)
{
}
