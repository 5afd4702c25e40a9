/*
 * Stand-in for the native engine yhgamelib: the game table's part.
 * PostActivityCMD of activities 3 (table) and 4 (one game), the Three Diggers,
 * game and landlord models, the task and notice strings and relive.
 *
 * The table: the user sits at seat 1 (bottom), two players of the stand-in at
 * seats 0 and 2; turns go 0 -> 1 -> 2 -> 0. The game server's part is played here:
 * - A round: 8000, 8001; black dig (8006, 8007 per seat asked, 8008), asked from
 *   seat (round + 1) % 3 on; deal (8009, 8010, 8011 after the deal animation):
 *   a shuffled 52-card deck, 16 each, 4 bottom cards, one dealt card shown as the
 *   token card; bidding (8012, 8013 per bid, 8014) from the token card's owner:
 *   1, 2 or 3 above the highest bid so far, or not digging (255); a bid of 3 ends
 *   it; the last to speak must dig when nobody has; a black dig skips bidding.
 *   The digger takes the bottom cards and leads (8015, 8016, 8017 per play, 8018
 *   per pass, 8019); the round ends when a hand is empty (8021, 8022, and after a
 *   pause 8023 and the next round).
 * - Card values: suit * 16 + rank (suit 1 diamond, 2 club, 3 heart, 4 spade;
 *   rank 1 = A .. 13 = K). Order, low to high: 4 5 6 7 8 9 10 J Q K A 2 3.
 * - Plays: single, pair, triple, straight (3 or more consecutive ranks from 4 to
 *   A), bomb (four of a rank). A play beats the last one of the same kind and
 *   length with a higher top; a bomb beats any other play and a lower bomb.
 *   The one who made the last play leads again when the other two have passed.
 * - Hint: the plays that beat, smallest first, one more on each press. The
 *   stand-in's players (and the user when entrusted) take the first of them,
 *   with no regard to partners, and pass when there is none; leading, they play
 *   all cards of their lowest rank. They bid only when they must (1 point) and
 *   never dig black.
 * - Score: base = 10 * bid (10 for a black dig), times = 4 for a black dig,
 *   doubled by each bomb; the digger wins or loses 2 * base * times, the others
 *   each the opposite half. Chips start at 1000.
 * - Chat: a phrase p is answered by seat 2 with phrase p % 10 + 1; a face f by
 *   seat 0 with the same face f.
 * - Matches (types 1 to 4; the type and name as the hall lists them, types 1
 *   and 2 those of the match the hall started): notices 11425, 11410, 11423 on
 *   joining; a step is STEP_ROUNDS rounds (or the match's own count,
 *   g_match_rules, which also gives its chips), then the seats are ranked by
 *   chips (11424; where the hall lists an award for the step and ranking, it is
 *   given: 11427 naming it, 11411; then 11423). After the last step the hall
 *   lists, the match ends instead of 11423: 11426 naming it, 11409, -113 (the
 *   table's game-over dialog), no more rounds, and the hall enrollment ends. A
 *   match with no list goes on. These notices come NOTICE_MS apart, so each
 *   rises in full. The rest is for types 3 and 4 (the table's right bar):
 *   Rest (191) needs LOW_POINTS chips (else 11418, code 1):
 *   11417 and 11415, SLEEP_SECONDS of rest (198 counts down), the stand-in plays
 *   the user's turns of the round under way and starts no new round; a rest card
 *   (192, item 2) adds SLEEP_CARD_MINUTES each (11435, or 11436 without cards).
 *   Continue (186) needs LOW_POINTS chips: 11419, 11416, else 11420 code 1.
 *   Top-up (187 n) raises the chips to n for (n - chips) beans: 11421, or 11422
 *   with code 2 (n not above the chips) or 1 (too few beans); auto top-up (188 n,
 *   11432; 189 off) does so at a round's end when the chips are below n. Below
 *   OUT_POINTS at a round's end the user is sent to rest (11415) when the
 *   settlement closes (8023, NEXT_MS later); relive takes an
 *   entry of the relive list whose item and count are sent and the bag holds
 *   (11433, chips added) else 11434. Withdraw (200): 11428, with the chips given
 *   back as beans less OUT_TAX per mille in a match with a deposit (its
 *   m_depositCount), 11429 when not in the match; below OUT_POINTS the user is
 *   out instead: 11412 (last ranking, no award) and 11430. Either ends the
 *   enrollment in the hall.
 * - Another enrolled match that starts meanwhile is offered (-116, hall.c);
 *   taking it (101) drops what was due here, as leaving for the hall does, and
 *   the hall calls the account to its table (10405).
 * - The table goes on while a screen opened over it shows (the recharge screen);
 *   leaving it for the hall or the login screen (JNI_GOTO 30 / 20) drops what
 *   was due. The deck is shuffled from a seed of the launch's time and pid.
 *
 * Mails carry the table as it was when each was posted: each posted mail keeps a
 * copy, which JNI_UpdateThreeDiggerModel writes into the model (new arrays every
 * time, as the views compare old arrays with new ones).
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <stdio.h>
#include <string.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>
#include "yhgamelib.h"

#define ADDR_TD  "YH_GAME_THREE_DIGGERS_ADDRESS_bbbbbb"

#define NONE 255
#define HAND_MAX 20
#define USER 1

/* m_pGameState per phase (YHRecomeManager's values) */
#define ST_IDLE 0
#define ST_DIG 20
#define ST_DEAL 40
#define ST_POINT 60
#define ST_RUN 80
#define ST_FINISH 100

/* what the game thread does when its time comes */
#define WAIT_NONE 0
#define WAIT_TURN 1
#define WAIT_DEAL 2
#define WAIT_NEXT 3

#define TURN_MS 300
#define DEAL_MS 2500
#define NEXT_MS 4000
#define TURN_SECONDS 15
#define NOTICE_MS 2000          /* a notice (PririZoPromptView) rises for 40 frames at 20 fps */
#define START_CHIPS 1000

/* the match (types 3 and 4), a fixed table as the server keeps it */
#define STEP_ROUNDS 3           /* rounds in a step */
#define LOW_POINTS 900          /* cmd 201: below, no rest and no continue */
#define OUT_POINTS 850          /* cmd 202: below, out unless revived */
#define SLEEP_SECONDS 300       /* a rest */
#define SLEEP_CARD_MINUTES 5    /* a rest card adds */
#define SLEEP_CARD 2            /* item 休息卡 */
#define GOLD_TRANS 1            /* beans per ... */
#define POINT_TRANS 1           /* ... chips */
#define OUT_TAX 900             /* per mille given back on withdrawing */
static const int g_supply_all[10] = { 1000, 1500, 2000, 3000, 10000 };
/* matches with their own chips and rounds in a step: inner id, chips, rounds */
static const int g_match_rules[][3] = { { 102, 900, 1 }, { 201, START_CHIPS, 1 }, { 202, START_CHIPS, 1 } };
/* relive: item, count, chips added */
static const int g_relive[][3] = { { 3, 2, 1000 }, { 3, 1, 400 } };

/* kinds of play */
#define K_NONE 0
#define K_SINGLE 1
#define K_PAIR 2
#define K_TRIPLE 3
#define K_STRAIGHT 4
#define K_BOMB 5

struct play {
	int kind;
	int len;
	int top;                    /* order of the highest card */
};

struct seat {
	char name[32];              /* GBK bytes */
	int name_len;
	int boy;
	int chips;
};

struct table {
	int state;
	int round;
	int actor;
	int digger;
	int timer;
	int times;
	int base;
	int black;
	int bombs;
	int point[3];
	int did_not_dig[3];
	int bids[3];
	int token_card;
	int token_owner;
	int hand[3][HAND_MAX];
	int count[3];
	int bottom[4];
	int out[3][HAND_MAX];
	int out_count[3];
	int pass[3];
	int out_type;
	int selected[HAND_MAX];
	int prompt[HAND_MAX];
	int masked[HAND_MAX];
	int robot[3];
	int expression[3];
	int words[3];
	int digger_win;
	int games;
	int wins;
	int win_series;
	struct seat seats[3];
	int match_type;
	char match_name[64];
	int match_name_len;
	/* the match (types 3 and 4) */
	int ranking[3];
	int step_rounds;            /* rounds played in this step */
	int step;
	int out_ranking;            /* the user's ranking at the last step's end */
	char award[128];            /* m_awardMsg */
	struct award prize;         /* given at the last step's end, type 0 = none */
	int rounds;                 /* rounds in a step */
	int deposit;                /* the match's m_depositCount */
	int over;                   /* the match has ended */
};

static struct table t;
static struct play g_last;      /* the play to beat, K_NONE when leading */
static int g_last_player = NONE;
static int g_hint;              /* hint presses in this turn */
static int g_wait;
static int g_inner_id;
static jclass g_relive_cls, g_award_cls; /* found on the UI thread, used on the mail worker */
static int g_sleeping;
static long long g_sleep_end;   /* ms */
static int g_auto_coins;        /* auto top-up to this, 0 = off */
static int g_fail_sleep, g_fail_continue, g_fail_coins;
static int g_enrolled;
static char g_strings[11][256]; /* the last notice text per kind (GetStringOf), 0 = none */
static char g_name[64];         /* the match's name, UTF-8 */
static long long g_notice_free; /* ms: when the last notice has risen */
static int g_table_gen;         /* notices still due belong to this table */

/* ---- mails with the table as it was ---- */

struct snap {
	int id;
	struct table t;
	struct snap *next;
};

static struct snap *g_snap_head, *g_snap_tail;
static struct table g_applied;

static void game_post(const char *address, int id)
{
	struct snap *s = calloc(1, sizeof *s);

	s->id = id;
	s->t = t;
	if (g_snap_tail)
		g_snap_tail->next = s;
	else
		g_snap_head = s;
	g_snap_tail = s;
	post_mail(address, id);
}

/* ---- the game thread: the stand-in's players and the pauses ---- */

static pthread_mutex_t g_timer_lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t g_timer_cond = PTHREAD_COND_INITIALIZER;
static pthread_once_t g_timer_once = PTHREAD_ONCE_INIT;
static long long g_due;         /* ms, 0 = nothing due */

static long long now_ms(void)
{
	struct timeval tv;

	gettimeofday(&tv, NULL);
	return (long long)tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

static void advance(void);

static void *game_thread(void *arg)
{
	struct timespec ts;
	long long due;

	for (;;) {
		pthread_mutex_lock(&g_timer_lock);
		for (;;) {
			due = g_due;
			if (due != 0 && now_ms() >= due)
				break;
			if (due == 0) {
				pthread_cond_wait(&g_timer_cond, &g_timer_lock);
			} else {
				ts.tv_sec = due / 1000;
				ts.tv_nsec = (due % 1000) * 1000000;
				pthread_cond_timedwait(&g_timer_cond, &g_timer_lock, &ts);
			}
		}
		g_due = 0;
		pthread_mutex_unlock(&g_timer_lock);
		lock_state();
		advance();
		unlock_state();
	}
	return NULL;
}

static void start_game_thread(void)
{
	pthread_t th;

	pthread_create(&th, NULL, game_thread, NULL);
	pthread_detach(th);
}

static void schedule(int what, int ms)
{
	pthread_once(&g_timer_once, start_game_thread);
	g_wait = what;
	pthread_mutex_lock(&g_timer_lock);
	g_due = now_ms() + ms;
	pthread_cond_signal(&g_timer_cond);
	pthread_mutex_unlock(&g_timer_lock);
}

/* ---- cards ---- */

static int rank_of(int v)
{
	return v & 15;
}

/* 4 -> 0 .. K -> 9, A -> 10, 2 -> 11, 3 -> 12 */
static int order_of(int v)
{
	return (rank_of(v) + 9) % 13;
}

/* higher order first, then higher suit */
static int card_cmp(const void *a, const void *b)
{
	int x = *(const int *)a, y = *(const int *)b;

	if (order_of(x) != order_of(y))
		return order_of(y) - order_of(x);
	return y - x;
}

static void sort_hand(int s)
{
	qsort(t.hand[s], t.count[s], sizeof(int), card_cmp);
}

static void classify(const int *cards, int n, struct play *p)
{
	int ord[HAND_MAX], i;

	p->kind = K_NONE;
	p->len = n;
	p->top = -1;
	if (n <= 0)
		return;
	for (i = 0; i < n; i++)
		ord[i] = order_of(cards[i]);
	for (i = 1; i < n && ord[i] == ord[0]; i++)
		;
	if (i == n && n <= 4) {
		p->kind = n == 1 ? K_SINGLE : n == 2 ? K_PAIR : n == 3 ? K_TRIPLE : K_BOMB;
		p->top = ord[0];
		return;
	}
	if (n < 3)
		return;
	/* a straight: n different consecutive orders, none above A */
	{
		int lo = 99, hi = -1, seen[13] = {0};

		for (i = 0; i < n; i++) {
			int o = order_of(cards[i]);

			if (seen[o])
				return;
			seen[o] = 1;
			if (o < lo)
				lo = o;
			if (o > hi)
				hi = o;
		}
		if (hi - lo == n - 1 && hi <= 10) {
			p->kind = K_STRAIGHT;
			p->top = hi;
		}
	}
}

static int beats(const struct play *a, const struct play *b)
{
	if (a->kind == K_NONE)
		return 0;
	if (b->kind == K_NONE)
		return 1;
	if (a->kind == K_BOMB)
		return b->kind != K_BOMB || a->top > b->top;
	return a->kind == b->kind && a->len == b->len && a->top > b->top;
}

/* PririZoCardType of a play */
static int concrete_type(const int *cards, const struct play *p)
{
	int r = rank_of(cards[0]);
	int base = r == 1 ? 13 : r - 1;
	int hi_rank = 0, i;

	switch (p->kind) {
	case K_SINGLE:
		return r == 3 ? 64 : base;
	case K_PAIR:
		return r == 3 ? 65 : 13 + base;
	case K_TRIPLE:
		return r == 3 ? 66 : 26 + base;
	case K_BOMB:
		return 69;
	case K_STRAIGHT:
		for (i = 0; i < p->len; i++)
			if (order_of(cards[i]) == p->top)
				hi_rank = rank_of(cards[i]);
		return p->len == 3 && hi_rank == 13 ? 68 : 59;
	}
	return 0;
}

/*
 * The plays of seat s's hand that beat `last`, smallest first: those of the same
 * kind, then the bombs; leading, all cards of each rank from the lowest. Each is
 * given to cb as hand indexes; cb returns non-zero to stop.
 */
typedef int (*play_cb)(const int *idx, int n, void *arg);

static int each_play(int s, const struct play *last, play_cb cb, void *arg)
{
	int cnt[13] = {0}, at[13][4], idx[HAND_MAX];
	int i, o, k, top, n = 0;

	for (i = 0; i < t.count[s]; i++) {
		o = order_of(t.hand[s][i]);
		at[o][cnt[o]++] = i;
	}
	if (last->kind == K_NONE) {
		for (o = 0; o < 13; o++)
			if (cnt[o] > 0 && cb(at[o], cnt[o], arg))
				return 1;
		return 0;
	}
	if (last->kind == K_SINGLE || last->kind == K_PAIR || last->kind == K_TRIPLE || last->kind == K_BOMB) {
		for (o = last->top + 1; o < 13; o++)
			if (cnt[o] >= last->len && cb(at[o], last->len, arg))
				return 1;
	} else if (last->kind == K_STRAIGHT) {
		for (top = last->top + 1; top <= 10; top++) {
			n = 0;
			for (k = top - last->len + 1; k <= top; k++) {
				if (cnt[k] == 0)
					break;
				idx[n++] = at[k][0];
			}
			if (n == last->len && cb(idx, n, arg))
				return 1;
		}
	}
	if (last->kind != K_BOMB)
		for (o = 0; o < 13; o++)
			if (cnt[o] == 4 && cb(at[o], 4, arg))
				return 1;
	return 0;
}

struct pick {
	int skip;
	int idx[HAND_MAX];
	int n;
};

static int pick_cb(const int *idx, int n, void *arg)
{
	struct pick *p = arg;

	if (p->skip-- > 0)
		return 0;
	memcpy(p->idx, idx, n * sizeof(int));
	p->n = n;
	return 1;
}

static int count_cb(const int *idx, int n, void *arg)
{
	(*(int *)arg)++;
	return 0;
}

/* every card of the ranks in a play that beats stays unmasked */
static int unmask_cb(const int *idx, int n, void *arg)
{
	int i, j;

	for (i = 0; i < n; i++)
		for (j = 0; j < t.count[USER]; j++)
			if (order_of(t.hand[USER][j]) == order_of(t.hand[USER][idx[i]]))
				t.masked[j] = 0;
	return 0;
}

static void update_masks(void)
{
	int i;

	memset(t.masked, 0, sizeof t.masked);
	if (t.state != ST_RUN || t.actor != USER || g_last.kind == K_NONE)
		return;
	for (i = 0; i < t.count[USER]; i++)
		t.masked[i] = 1;
	each_play(USER, &g_last, unmask_cb, NULL);
}

/* the user's lifted cards */
static int selection(int *cards)
{
	int i, n = 0;

	for (i = 0; i < t.count[USER]; i++)
		if (t.selected[i])
			cards[n++] = t.hand[USER][i];
	return n;
}

static int user_play_ok(void)
{
	int cards[HAND_MAX], n;
	struct play p;

	if (t.state != ST_RUN || t.actor != USER)
		return 0;
	n = selection(cards);
	classify(cards, n, &p);
	return beats(&p, &g_last);
}

/* ---- the round ---- */

static int controlled(int s)
{
	return s != USER || t.robot[USER] || g_sleeping;
}

static void next_round(void);
static void start_run(void);

static void begin_turn(void)
{
	t.timer = TURN_SECONDS;
	g_hint = 0;
	update_masks();
	if (controlled(t.actor))
		schedule(WAIT_TURN, TURN_MS);
	else
		g_wait = WAIT_NONE;
}

static void match_round_end(void);
static void go_to_sleep(void);

static void finish_round(int winner)
{
	int u, s;

	t.digger_win = winner == t.digger;
	u = t.base * t.times;
	for (s = 0; s < 3; s++) {
		if (s == t.digger)
			t.point[s] = t.digger_win ? 2 * u : -2 * u;
		else
			t.point[s] = t.digger_win ? -u : u;
		t.seats[s].chips += t.point[s];
	}
	for (s = 0; s < 3; s++) {
		int o, r = 1;

		for (o = 0; o < 3; o++)
			if (t.seats[o].chips > t.seats[s].chips || (t.seats[o].chips == t.seats[s].chips && o < s))
				r++;
		t.ranking[s] = r;
	}
	t.games++;
	if (t.point[USER] > 0) {
		t.wins++;
		t.win_series++;
	} else {
		t.win_series = 0;
	}
	t.actor = NONE;
	t.timer = NONE;
	memset(t.masked, 0, sizeof t.masked);
	game_post(ADDR_TD, 8019);
	t.state = ST_FINISH;
	game_post(ADDR_TD, 8021);
	game_post(ADDR_TD, 8022);
	if (t.match_type != 0)
		match_round_end();
	schedule(WAIT_NEXT, NEXT_MS);
}

static void do_play(int s, const int *idx, int n)
{
	int cards[HAND_MAX], keep[HAND_MAX], i, k = 0;
	struct play p;

	for (i = 0; i < n; i++)
		cards[i] = t.hand[s][idx[i]];
	classify(cards, n, &p);
	if (g_last_player == s || g_last_player == NONE) {
		memset(t.out_count, 0, sizeof t.out_count);
		memset(t.pass, 0, sizeof t.pass);
	}
	memset(t.out[s], 0, sizeof t.out[s]);
	memcpy(t.out[s], cards, n * sizeof(int));
	t.out_count[s] = n;
	t.pass[s] = 0;
	t.out_type = concrete_type(cards, &p);
	if (p.kind == K_BOMB) {
		t.bombs++;
		t.times *= 2;
	}
	g_last = p;
	g_last_player = s;
	/* take the cards out of the hand */
	for (i = 0; i < t.count[s]; i++) {
		int j, used = 0;

		for (j = 0; j < n; j++)
			if (idx[j] == i)
				used = 1;
		if (!used)
			keep[k++] = t.hand[s][i];
	}
	memset(t.hand[s], 0, sizeof t.hand[s]);
	memcpy(t.hand[s], keep, k * sizeof(int));
	t.count[s] = k;
	if (s == USER)
		memset(t.selected, 0, sizeof t.selected);
	memset(t.prompt, 0, sizeof t.prompt);
	t.actor = (s + 1) % 3;
	if (k == 0) {
		game_post(ADDR_TD, 8017);
		finish_round(s);
		return;
	}
	begin_turn();
	game_post(ADDR_TD, 8017);
}

static void do_pass(int s)
{
	t.pass[s] = 1;
	t.out_count[s] = 0;
	memset(t.out[s], 0, sizeof t.out[s]);
	t.actor = (s + 1) % 3;
	if (t.actor == g_last_player)
		g_last.kind = K_NONE;
	memset(t.prompt, 0, sizeof t.prompt);
	begin_turn();
	game_post(ADDR_TD, 8018);
}

/* the stand-in's rule: the smallest play that beats, else pass */
static void auto_play(int s)
{
	struct pick pk;

	memset(&pk, 0, sizeof pk);
	if (each_play(s, &g_last, pick_cb, &pk))
		do_play(s, pk.idx, pk.n);
	else
		do_pass(s);
}

static void seed(void)
{
	srand(time(NULL) ^ (getpid() << 16));
}

static void deal(void)
{
	static pthread_once_t seeded = PTHREAD_ONCE_INIT;
	int deck[52], i, j, k, tmp;

	pthread_once(&seeded, seed);
	k = 0;
	for (i = 1; i <= 4; i++)
		for (j = 1; j <= 13; j++)
			deck[k++] = i * 16 + j;
	for (i = 51; i > 0; i--) {
		j = rand() % (i + 1);
		tmp = deck[i];
		deck[i] = deck[j];
		deck[j] = tmp;
	}
	memset(t.hand, 0, sizeof t.hand);
	for (i = 0; i < 3; i++) {
		memcpy(t.hand[i], deck + 16 * i, 16 * sizeof(int));
		t.count[i] = 16;
		sort_hand(i);
	}
	memcpy(t.bottom, deck + 48, sizeof t.bottom);
	k = rand() % 48;
	t.token_card = deck[k];
	t.token_owner = k / 16;
}

/* black dig: ask the seats in turn */
static void dig_next(int from)
{
	int s = (from + 1) % 3;

	if (t.did_not_dig[s] != NONE) {
		/* all asked */
		t.actor = NONE;
		t.timer = NONE;
		game_post(ADDR_TD, 8007);
		game_post(ADDR_TD, 8008);
		t.state = ST_DEAL;
		game_post(ADDR_TD, 8009);
		deal();
		game_post(ADDR_TD, 8010);
		schedule(WAIT_DEAL, DEAL_MS);
		return;
	}
	t.actor = s;
	begin_turn();
	game_post(ADDR_TD, 8007);
}

static void do_dig(int s, int yes)
{
	int o;

	t.did_not_dig[s] = yes ? 1 : 0;
	if (yes) {
		t.digger = s;
		t.black = 1;
		t.base = 10;
		t.times = 4;
		/* nobody else is asked */
		for (o = 0; o < 3; o++)
			if (t.did_not_dig[o] == NONE)
				t.did_not_dig[o] = 2;
	}
	dig_next(s);
}

static int highest_bid(void)
{
	int s, hi = 0;

	for (s = 0; s < 3; s++)
		if (t.bids[s] != NONE && t.bids[s] > hi)
			hi = t.bids[s];
	return hi;
}

/* the seat must dig: the last to speak and nobody has */
static int must_dig(int s)
{
	int o, asked = 0;

	for (o = 0; o < 3; o++)
		if (o != s && t.bids[o] != 0)
			asked++;
	return asked == 2 && highest_bid() == 0;
}

static void end_point(void)
{
	int s, hi = highest_bid();

	for (s = 0; s < 3; s++)
		if (t.bids[s] == hi)
			t.digger = s;
	t.base = 10 * hi;
	t.actor = NONE;
	t.timer = NONE;
	game_post(ADDR_TD, 8013);
	game_post(ADDR_TD, 8014);
	start_run();
}

static void do_bid(int s, int bid)
{
	int o, asked = 0;

	t.bids[s] = bid;
	for (o = 0; o < 3; o++)
		if (t.bids[o] != 0)
			asked++;
	if (bid == 3 || asked == 3) {
		end_point();
		return;
	}
	t.actor = (s + 1) % 3;
	begin_turn();
	game_post(ADDR_TD, 8013);
}

static void start_point(void)
{
	t.state = ST_POINT;
	memset(t.bids, 0, sizeof t.bids);
	game_post(ADDR_TD, 8012);
	t.actor = t.token_owner;
	begin_turn();
	game_post(ADDR_TD, 8013);
}

static void start_run(void)
{
	int s = t.digger;

	memcpy(t.hand[s] + t.count[s], t.bottom, sizeof t.bottom);
	t.count[s] += 4;
	sort_hand(s);
	t.state = ST_RUN;
	memset(t.out_count, 0, sizeof t.out_count);
	memset(t.out, 0, sizeof t.out);
	memset(t.pass, 0, sizeof t.pass);
	memset(t.selected, 0, sizeof t.selected);
	g_last.kind = K_NONE;
	g_last_player = NONE;
	t.actor = s;
	t.timer = TURN_SECONDS;
	game_post(ADDR_TD, 8015);
	begin_turn();
	game_post(ADDR_TD, 8016);
}

static void next_round(void)
{
	int s;

	t.state = ST_IDLE;
	memset(t.out_count, 0, sizeof t.out_count);
	memset(t.out, 0, sizeof t.out);
	memset(t.pass, 0, sizeof t.pass);
	memset(t.hand, 0, sizeof t.hand);
	memset(t.count, 0, sizeof t.count);
	memset(t.bottom, 0, sizeof t.bottom);
	memset(t.bids, 0, sizeof t.bids);
	memset(t.point, 0, sizeof t.point);
	memset(t.selected, 0, sizeof t.selected);
	memset(t.prompt, 0, sizeof t.prompt);
	memset(t.masked, 0, sizeof t.masked);
	t.digger = NONE;
	t.actor = NONE;
	t.timer = NONE;
	t.black = 0;
	t.bombs = 0;
	t.times = 1;
	t.base = 10;
	t.token_card = 0;
	t.token_owner = NONE;
	t.out_type = 0;
	t.digger_win = 0;
	g_last.kind = K_NONE;
	g_last_player = NONE;
	game_post(ADDR_TD, 8000);
	game_post(ADDR_TD, 8001);
	t.state = ST_DIG;
	for (s = 0; s < 3; s++)
		t.did_not_dig[s] = NONE;
	game_post(ADDR_TD, 8006);
	dig_next((t.round + 3) % 3);
	t.round++;
}

/* the game thread's turn */
static void advance(void)
{
	int s = t.actor;

	switch (g_wait) {
	case WAIT_DEAL:
		g_wait = WAIT_NONE;
		t.actor = NONE;
		game_post(ADDR_TD, 8011);
		if (t.black)
			start_run();
		else
			start_point();
		return;
	case WAIT_NEXT:
		g_wait = WAIT_NONE;
		if (t.state == ST_FINISH) {
			game_post(ADDR_TD, 8023);
			t.state = ST_IDLE;
		}
		if (t.over)
			return;
		/* the settlement has shown: below OUT_POINTS the user is sent to rest */
		if ((t.match_type == 3 || t.match_type == 4) && t.seats[USER].chips < OUT_POINTS && !g_sleeping)
			go_to_sleep();
		/* a resting user starts no round */
		if (!g_sleeping)
			next_round();
		return;
	case WAIT_TURN:
		g_wait = WAIT_NONE;
		if (s == NONE || !controlled(s))
			return;
		if (t.state == ST_DIG)
			do_dig(s, 0);
		else if (t.state == ST_POINT)
			do_bid(s, must_dig(s) ? highest_bid() + 1 : NONE);
		else if (t.state == ST_RUN)
			auto_play(s);
		return;
	}
}

/* ---- seats ---- */

static void seat_players(JNIEnv *env)
{
	struct account *a = current_account();
	static const char *names[3] = { "挖坑高手", "", "老陕" };
	int s;

	memset(&t, 0, sizeof t);
	for (s = 0; s < 3; s++) {
		if (s == USER && a != NULL) {
			memcpy(t.seats[s].name, a->name, a->name_len > 32 ? 32 : a->name_len);
			t.seats[s].name_len = a->name_len > 32 ? 32 : a->name_len;
			t.seats[s].boy = a->sex;
		} else {
			t.seats[s].name_len = gbk_copy(env, names[s], t.seats[s].name, sizeof t.seats[s].name);
			t.seats[s].boy = s == 2;
		}
		t.seats[s].chips = START_CHIPS;
	}
	t.digger = NONE;
	t.actor = NONE;
	t.timer = NONE;
	t.token_owner = NONE;
	t.times = 1;
	t.base = 10;
	for (s = 0; s < 3; s++)
		t.did_not_dig[s] = NONE;
	g_wait = WAIT_NONE;
	g_last.kind = K_NONE;
	g_last_player = NONE;
}

/* the match being entered (own or invited), as the hall lists it: its type, deposit and name */
static void read_match(JNIEnv *env, int inner_id)
{
	const char *name;

	t.match_type = match_kind(inner_id, &t.deposit, &name);
	if (t.match_type != 0) {
		snprintf(g_name, sizeof g_name, "%s", name);
		t.match_name_len = gbk_copy(env, name, t.match_name, sizeof t.match_name);
	}
}

/* the match's own chips and rounds in a step, if it has them */
static void match_rules(void)
{
	int i, s;

	t.rounds = STEP_ROUNDS;
	for (i = 0; i < (int)(sizeof g_match_rules / sizeof g_match_rules[0]); i++)
		if (g_match_rules[i][0] == g_inner_id) {
			for (s = 0; s < 3; s++)
				t.seats[s].chips = g_match_rules[i][1];
			t.rounds = g_match_rules[i][2];
		}
}

/* ---- commands ---- */

/* the table is left (for the hall, the login screen or another match's table): nothing more is due there */
static void leave_table(void)
{
	g_wait = WAIT_NONE;
	g_table_gen++;
}

static int table_cmd(JNIEnv *env, int cmd, int param)
{
	int hi = highest_bid(), i, n;

	switch (cmd) {
	case 101:               /* the offer taken (-116): that match's table replaces this one */
		leave_table();
		match_join(param);
		return 0;
	case 102:               /* phrase, answered by seat 2 */
		if (param < 1 || param > 10)
			return 0;
		t.words[USER] = param;
		game_post(ADDR_TD, 8004);
		t.words[USER] = 0;
		t.words[2] = param % 10 + 1;
		game_post(ADDR_TD, 8004);
		t.words[2] = 0;
		return 0;
	case 103:               /* face, answered by seat 0 */
		if (param < 1 || param > 15)
			return 0;
		t.expression[USER] = param;
		game_post(ADDR_TD, 8003);
		t.expression[USER] = 0;
		t.expression[0] = param;
		game_post(ADDR_TD, 8003);
		t.expression[0] = 0;
		return 0;
	case 105:
	case 106:
		if (t.state == ST_DIG && t.actor == USER)
			do_dig(USER, cmd == 105);
		return 0;
	case 107:
		if (t.state == ST_RUN && t.actor == USER && g_last.kind != K_NONE)
			do_pass(USER);
		return 0;
	case 108:
	case 109:
	case 110:
		if (t.state == ST_POINT && t.actor == USER && cmd - 107 > hi)
			do_bid(USER, cmd - 107);
		return 0;
	case 111:
		if (t.state == ST_POINT && t.actor == USER && !must_dig(USER))
			do_bid(USER, NONE);
		return 0;
	case 112:
		if (user_play_ok()) {
			int idx[HAND_MAX];

			for (i = 0, n = 0; i < t.count[USER]; i++)
				if (t.selected[i])
					idx[n++] = i;
			do_play(USER, idx, n);
		}
		return 0;
	case 113:
	case 114:
		return !(t.state == ST_DIG && t.actor == USER);
	case 115:
	case 116:
	case 117:
		return !(t.state == ST_POINT && t.actor == USER && cmd - 114 > hi);
	case 118:
		return !(t.state == ST_POINT && t.actor == USER && !must_dig(USER));
	case 119:
		return !(t.state == ST_RUN && t.actor == USER);
	case 120:
		return !user_play_ok();
	case 121:
		return !(t.state == ST_RUN && t.actor == USER && g_last.kind != K_NONE);
	case 122:
	case 123:
		if (param >= 0 && param < t.count[USER])
			t.selected[param] = cmd == 122;
		return 0;
	case 124:
		if (t.state == ST_RUN && t.actor == USER) {
			struct pick pk;
			int total = 0;

			each_play(USER, &g_last, count_cb, &total);
			memset(t.prompt, 0, sizeof t.prompt);
			if (total > 0) {
				memset(&pk, 0, sizeof pk);
				pk.skip = g_hint++ % total;
				each_play(USER, &g_last, pick_cb, &pk);
				for (i = 0; i < pk.n; i++)
					t.prompt[pk.idx[i]] = 1;
			}
			game_post(ADDR_TD, 8020);
		}
		return 0;
	case 125:
		t.robot[USER] = 1;
		game_post(ADDR_TD, 8002);
		if (t.actor == USER)
			schedule(WAIT_TURN, TURN_MS);
		return 0;
	case 126:
		t.robot[USER] = 0;
		game_post(ADDR_TD, 8005);
		game_post(ADDR_TD, 8002);
		return 0;
	}
	return 0;
}


/* ---- the match ---- */

static void tell(int kind, int id, const char *text)
{
	strncpy(g_strings[kind], text, sizeof g_strings[kind] - 1);
	game_post(ADDR_ONE, id);
}

struct later {
	int gen, kind, id, ms;
	char text[256];
};

static void *tell_later(void *arg)
{
	struct later *l = arg;

	usleep(l->ms * 1000);
	lock_state();
	if (l->gen == g_table_gen)
		tell(l->kind, l->id, l->text);
	unlock_state();
	free(l);
	return NULL;
}

/* a notice of the match's (joining, a step's end): told once the one before has risen */
static void notice(int kind, int id, const char *text)
{
	long long now = now_ms(), at = g_notice_free > now ? g_notice_free : now;
	struct later *l;
	pthread_t th;

	g_notice_free = at + NOTICE_MS;
	if (at == now) {
		tell(kind, id, text);
		return;
	}
	l = calloc(1, sizeof *l);
	l->gen = g_table_gen;
	l->kind = kind;
	l->id = id;
	l->ms = at - now;
	strncpy(l->text, text, sizeof l->text - 1);
	pthread_create(&th, NULL, tell_later, l);
	pthread_detach(th);
}

void game_goto(int window)
{
	lock_state();
	if (window == 20 || window == 30)
		leave_table();
	unlock_state();
}

static int rest_seconds(void)
{
	long long left = g_sleep_end - now_ms();

	return g_sleeping && left > 0 ? (int)((left + 999) / 1000) : 0;
}

static void go_to_sleep(void)
{
	g_sleeping = 1;
	g_sleep_end = now_ms() + SLEEP_SECONDS * 1000LL;
	game_post(ADDR_ONE, 11415);
	/* the round goes on: the stand-in acts for the resting user */
	if (t.actor == USER && (t.state == ST_DIG || t.state == ST_POINT || t.state == ST_RUN))
		schedule(WAIT_TURN, TURN_MS);
}

/* the last step the hall lists has ended: the match ends, and so does its enrollment */
static void match_over(void)
{
	char text[256];

	t.over = 1;
	g_enrolled = 0;
	g_sleeping = 0;
	match_left(g_inner_id);
	snprintf(text, sizeof text, "%s结束", g_name);
	notice(5, 11426, text);
	notice(0, 11409, "");
	notice(0, -113, "");
}

/* a round of the match has ended: auto top-up, the step's end, out */
static void match_round_end(void)
{
	struct account *a = current_account();
	const struct award *w;
	char text[256], name[32], count[16];
	int need;

	if ((t.match_type == 3 || t.match_type == 4) && g_auto_coins > 0 && t.seats[USER].chips < g_auto_coins && a != NULL) {
		need = (g_auto_coins - t.seats[USER].chips) * GOLD_TRANS / POINT_TRANS;
		if (need <= a->money) {
			a->money -= need;
			snprintf(text, sizeof text, "自动补充赛币至%d，花费%d金豆", g_auto_coins, need);
			t.seats[USER].chips = g_auto_coins;
			tell(9, 11421, text);
			post_mail(ADDR_PERSONAL, 11600);
		} else {
			g_fail_coins = 1;
			tell(9, 11422, "金豆不足，自动补充赛币失败");
		}
	}
	if (++t.step_rounds >= t.rounds) {
		t.step_rounds = 0;
		t.out_ranking = t.ranking[USER];
		snprintf(text, sizeof text, "第%d阶段结束", t.step + 1);
		notice(3, 11424, text);
		w = match_award(g_inner_id, t.step, t.out_ranking);
		t.award[0] = 0;
		memset(&t.prize, 0, sizeof t.prize);
		if (w != NULL && a != NULL) {
			give_award(a, w, name, count);
			t.prize = *w;
			snprintf(t.award, sizeof t.award, "%s**%s", name, count);
			snprintf(text, sizeof text, "您在第%d阶段获得第%d名，奖励%s%s", t.step + 1, t.out_ranking, count, name);
			notice(6, 11427, text);
			game_post(ADDR_ONE, 11411);
			post_mail(ADDR_PERSONAL, 11600);
		}
		t.step++;
		if (match_award(g_inner_id, 0, 1) != NULL && match_award(g_inner_id, t.step, 1) == NULL) {
			match_over();
			return;
		}
		snprintf(text, sizeof text, "第%d阶段开始", t.step + 1);
		notice(2, 11423, text);
	}
}

/* top up to `amount` chips, paying beans */
static void get_coins(int amount)
{
	struct account *a = current_account();
	char text[256];
	int need = (amount - t.seats[USER].chips) * GOLD_TRANS / POINT_TRANS;

	if (need <= 0 || a == NULL) {
		g_fail_coins = 2;
		tell(9, 11422, "所选赛币不多于您现有的赛币，补充赛币失败");
	} else if (need > a->money) {
		g_fail_coins = 1;
		tell(9, 11422, "金豆不足，补充赛币失败");
	} else {
		g_fail_coins = 0;
		a->money -= need;
		t.seats[USER].chips = amount;
		snprintf(text, sizeof text, "补充赛币成功，赛币%d，花费%d金豆", amount, need);
		tell(9, 11421, text);
		post_mail(ADDR_PERSONAL, 11600);
	}
}

static void enroll_out(void)
{
	struct account *a = current_account();

	if (!g_enrolled) {
		game_post(ADDR_ONE, 11429);
		return;
	}
	g_enrolled = 0;
	g_sleeping = 0;
	match_left(g_inner_id);
	if (t.seats[USER].chips < OUT_POINTS) {
		/* not revived: out of the match at the last ranking, nothing given back */
		t.out_ranking = 3;
		t.award[0] = 0;
		game_post(ADDR_ONE, 11412);
		game_post(ADDR_ONE, 11430);
		return;
	}
	if (a != NULL && t.deposit != 0)
		a->money += (long long)t.seats[USER].chips * GOLD_TRANS / POINT_TRANS * OUT_TAX / 1000;
	post_mail(ADDR_PERSONAL, 11600);
	game_post(ADDR_ONE, 11428);
}

static int match_cmd(int cmd, int param)
{
	struct account *a = current_account();
	char text[256];

	switch (cmd) {
	case 186:               /* continue after a rest */
		if (t.seats[USER].chips < LOW_POINTS) {
			g_fail_continue = 1;
			game_post(ADDR_ONE, 11420);
			return 0;
		}
		g_fail_continue = 0;
		g_sleeping = 0;
		game_post(ADDR_ONE, 11419);
		game_post(ADDR_ONE, 11416);
		if (t.state == ST_IDLE && g_wait == WAIT_NONE)
			schedule(WAIT_NEXT, TURN_MS);
		return 0;
	case 187:
		get_coins(param);
		return 0;
	case 188:               /* auto top-up to param */
		g_auto_coins = param;
		game_post(ADDR_ONE, 11432);
		return 0;
	case 189:
		g_auto_coins = 0;
		return 0;
	case 191:               /* rest */
		if (t.seats[USER].chips < LOW_POINTS) {
			g_fail_sleep = 1;
			game_post(ADDR_ONE, 11418);
			return 0;
		}
		g_fail_sleep = 0;
		snprintf(text, sizeof text, "休息设置成功，您有%d分钟休息时间", SLEEP_SECONDS / 60);
		strcpy(g_strings[10], text);
		game_post(ADDR_ONE, 11417);
		go_to_sleep();
		return 0;
	case 192:               /* rest with rest cards */
		if (bag_count(a, SLEEP_CARD) < param || param <= 0) {
			game_post(ADDR_ONE, 11436);
			return 0;
		}
		bag_take(a, SLEEP_CARD, param);
		if (!g_sleeping)
			go_to_sleep();
		g_sleep_end += param * SLEEP_CARD_MINUTES * 60000LL;
		post_mail(ADDR_PERSONAL, 11600);
		game_post(ADDR_ONE, 11435);
		return 0;
	case 193:
		return g_sleeping;
	case 194:
		return g_auto_coins > 0;
	case 195:
		return g_fail_sleep;
	case 196:
		return g_fail_continue;
	case 197:
		return g_fail_coins;
	case 198:
		return rest_seconds();
	case 199:
		return t.games;
	case 200:
		enroll_out();
		return 0;
	case 201:
		return LOW_POINTS;
	case 202:
		return OUT_POINTS;
	}
	return 0;
}

static int one_game_cmd(JNIEnv *env, int cmd, int param)
{
	switch (cmd) {
	case 181:               /* invited: the match the hall started */
		g_inner_id = match_started();
		return 0;
	case 182:               /* own match by its inner id */
		g_inner_id = param;
		return 0;
	case 183:               /* the table is ready: log into the game server */
		/* on the UI thread, where FindClass sees the app's classes */
		seat_players(env);
		g_table_gen++;
		g_notice_free = 0;
		read_match(env, g_inner_id);
		match_rules();
		if (g_relive_cls == NULL) {
			g_relive_cls = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/pririzo/model/info/ReliveItem"));
			g_award_cls = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/pririzo/model/info/AwardDetailInfo"));
		}
		game_post(ADDR_ONE, current_account() != NULL ? 11400 : 11401);
		return 0;
	case 184:
		game_post(ADDR_ONE, 11402);
		return 0;
	case 185:
		game_post(ADDR_ONE, 11404);
		game_post(ADDR_ONE, 11406);
		if (t.match_type != 0) {
			char text[256];

			g_enrolled = 1;
			snprintf(text, sizeof text, "%s开始", g_name);
			notice(4, 11425, text);
			snprintf(text, sizeof text, "欢迎参加%s，每阶段%d局%s", g_name, t.rounds,
				match_award(g_inner_id, 0, 1) ? "，按赛币排名发奖" : "");
			notice(1, 11410, text);
			snprintf(text, sizeof text, "第%d阶段开始", t.step + 1);
			notice(2, 11423, text);
		}
		next_round();
		return 0;
	}
	return match_cmd(cmd, param);
}

int game_cmd(JNIEnv *env, int act, int cmd, int param)
{
	int r;

	lock_state();
	r = act == 3 ? table_cmd(env, cmd, param) : one_game_cmd(env, cmd, param);
	unlock_state();
	return r;
}

/* ---- the model ---- */

static void put_object(JNIEnv *env, jobject model, const char *name, const char *sig, jobject v)
{
	set_object(env, model, name, sig, v);
	(*env)->DeleteLocalRef(env, v);
}

static void put_chars(JNIEnv *env, jobject model, const char *name, const int *v, int n)
{
	jchar buf[HAND_MAX];
	jcharArray a = (*env)->NewCharArray(env, n);
	int i;

	for (i = 0; i < n; i++)
		buf[i] = (jchar)v[i];
	(*env)->SetCharArrayRegion(env, a, 0, n, buf);
	put_object(env, model, name, "[C", a);
}

static void put_chars2(JNIEnv *env, jobject model, const char *name, int v[3][HAND_MAX])
{
	jclass cls = (*env)->FindClass(env, "[C");
	jobjectArray a = (*env)->NewObjectArray(env, 3, cls, NULL);
	jchar buf[HAND_MAX];
	jcharArray row;
	int s, i;

	for (s = 0; s < 3; s++) {
		row = (*env)->NewCharArray(env, HAND_MAX);
		for (i = 0; i < HAND_MAX; i++)
			buf[i] = (jchar)v[s][i];
		(*env)->SetCharArrayRegion(env, row, 0, HAND_MAX, buf);
		(*env)->SetObjectArrayElement(env, a, s, row);
		(*env)->DeleteLocalRef(env, row);
	}
	(*env)->DeleteLocalRef(env, cls);
	put_object(env, model, name, "[[C", a);
}

static void put_bools(JNIEnv *env, jobject model, const char *name, const int *v, int n)
{
	jboolean buf[HAND_MAX];
	jbooleanArray a = (*env)->NewBooleanArray(env, n);
	int i;

	for (i = 0; i < n; i++)
		buf[i] = v[i] ? JNI_TRUE : JNI_FALSE;
	(*env)->SetBooleanArrayRegion(env, a, 0, n, buf);
	put_object(env, model, name, "[Z", a);
}

static void put_ints(JNIEnv *env, jobject model, const char *name, const int *v, int n)
{
	jintArray a = (*env)->NewIntArray(env, n);

	(*env)->SetIntArrayRegion(env, a, 0, n, (const jint *)v);
	put_object(env, model, name, "[I", a);
}

static void write_model(JNIEnv *env, jobject model, const struct table *x)
{
	jclass cls = (*env)->GetObjectClass(env, model);
	jobjectArray players = (*env)->GetObjectField(env, model,
		(*env)->GetFieldID(env, cls, "players", "[Lcom/pririzo/model/info/PlayerInfo;"));
	int hands[3][HAND_MAX];
	int s;

	set_int(env, model, "m_pGameState", x->state);
	set_char(env, model, "bCurrentDigger", x->digger);
	set_char(env, model, "bCurrentActor", x->actor);
	set_char(env, model, "bTimerInterval", x->timer);
	set_int(env, model, "iCurrentTimes", x->times);
	set_int(env, model, "iCurrentBasePoint", x->base);
	put_ints(env, model, "point", x->point, 3);
	set_bool(env, model, "m_bIsCoveredDig", x->black);
	set_int(env, model, "m_concreteOutCardType", x->out_type);
	set_bool(env, model, "isDiggerWin", x->digger_win);
	set_bool(env, model, "m_bHasBomb", x->bombs > 0);
	set_int(env, model, "bBombCount", x->bombs);
	set_int(env, model, "timesByBombs", 1 << x->bombs);
	set_int(env, model, "nMatchType", x->match_type);
	set_int(env, model, "m_nGameCount", x->games);
	set_int(env, model, "m_nCurGameCount", x->games);
	set_int(env, model, "m_nGameWinCount", x->wins);
	set_int(env, model, "m_nGameWinSeriesCount", x->win_series);
	set_bytes(env, model, "m_matchName", x->match_name, x->match_name_len);
	for (s = 0; s < 3; s++) {
		jobject p = (*env)->GetObjectArrayElement(env, players, s);

		set_bytes(env, p, "m_strName", x->seats[s].name, x->seats[s].name_len);
		set_int(env, p, "m_nPoint", x->seats[s].chips);
		set_bool(env, p, "m_bBoy", x->seats[s].boy);
		set_long(env, p, "m_nOutPlayerID", s == USER && current_account() ? current_account()->acc_id : 900 + s);
		(*env)->DeleteLocalRef(env, p);
	}
	put_chars(env, model, "expressionID", x->expression, 3);
	put_chars(env, model, "wordsID", x->words, 3);
	{
		jbooleanArray a = (*env)->NewBooleanArray(env, 3);
		jboolean b[3];

		for (s = 0; s < 3; s++)
			b[s] = x->robot[s] ? JNI_TRUE : JNI_FALSE;
		(*env)->SetBooleanArrayRegion(env, a, 0, 3, b);
		put_object(env, model, "robot", "[Z", a);
	}
	put_chars(env, model, "digData_didNotDig", x->did_not_dig, 3);
	/* only the user's own hand is told; the others' counts */
	memset(hands, 0, sizeof hands);
	memcpy(hands[USER], x->hand[USER], sizeof hands[USER]);
	put_chars(env, model, "dealCardData_bCount", x->count, 3);
	put_chars2(env, model, "dealCardData_bCards", hands);
	set_char(env, model, "pointData_bTokenCard", x->token_card);
	set_char(env, model, "pointData_bTokenOwner", x->token_owner);
	put_chars(env, model, "pointData_playerPoints", x->bids, 3);
	put_chars(env, model, "runData_bOutCardCount", x->out_count, 3);
	put_chars2(env, model, "runData_bOutCards", (int (*)[HAND_MAX])x->out);
	put_bools(env, model, "runData_bPass", x->pass, 3);
	put_chars(env, model, "runData_bBottomCards", x->bottom, 4);
	put_bools(env, model, "m_bSelectedCardsIndexByPrompt", x->prompt, HAND_MAX);
	put_bools(env, model, "m_bMaskedByPrompt", x->masked, HAND_MAX);
	/* the match */
	for (s = 0; s < 3; s++) {
		jobject p = (*env)->GetObjectArrayElement(env, players, s);

		set_int(env, p, "m_nRanking", x->ranking[s] ? x->ranking[s] : s + 1);
		set_int(env, p, "m_nRankPoint", x->seats[s].chips);
		(*env)->DeleteLocalRef(env, p);
	}
	set_int(env, model, "MatchPlayerCount", 3);
	put_ints(env, model, "m_supplyCoins", g_supply_all, 10);
	set_int(env, model, "m_nGoldTrans", GOLD_TRANS);
	set_int(env, model, "m_nPointTrans", POINT_TRANS);
	set_int(env, model, "m_nOutTax", OUT_TAX);
	set_int(env, model, "m_depositCount", x->deposit);
	set_int(env, model, "m_nPropID", SLEEP_CARD);
	set_int(env, model, "m_nSleepContinueTime", SLEEP_CARD_MINUTES);
	set_int(env, model, "Out_nRanking", x->out_ranking);
	if (g_relive_cls != NULL) {
		jobjectArray list = (*env)->NewObjectArray(env, 6, g_relive_cls, NULL);
		jobject rank = (*env)->GetObjectField(env, model,
			(*env)->GetFieldID(env, cls, "m_rankingMsg", "Lcom/pririzo/model/info/GameRankingAwardInfo;"));
		jobjectArray details = (*env)->NewObjectArray(env, 1, g_award_cls, NULL);
		jobject d = (*env)->AllocObject(env, g_award_cls);

		for (s = 0; s < (int)(sizeof g_relive / sizeof g_relive[0]); s++) {
			jobject r = (*env)->AllocObject(env, g_relive_cls);

			set_int(env, r, "m_nPropID", g_relive[s][0]);
			set_int(env, r, "m_nPropCount", g_relive[s][1]);
			set_int(env, r, "m_nPointAdd", g_relive[s][2]);
			(*env)->SetObjectArrayElement(env, list, s, r);
			(*env)->DeleteLocalRef(env, r);
		}
		put_object(env, model, "m_ReliveItemList", "[Lcom/pririzo/model/info/ReliveItem;", list);
		set_int(env, d, "m_nType", x->prize.type);
		set_int(env, d, "m_nID", x->prize.id);
		set_int(env, d, "m_nCount", x->prize.count);
		(*env)->SetObjectArrayElement(env, details, 0, d);
		(*env)->DeleteLocalRef(env, d);
		set_long(env, rank, "m_nRanking", x->out_ranking);
		set_int(env, rank, "m_nCount", x->award[0] ? 1 : 0);
		put_object(env, rank, "m_AwardDetail", "[Lcom/pririzo/model/info/AwardDetailInfo;", details);
		(*env)->DeleteLocalRef(env, rank);
	}
	/* the award of the last step's end; none when out of the match */
	if (x->award[0])
		set_string(env, model, "m_awardMsg", x->award);
	else
		set_object(env, model, "m_awardMsg", "Ljava/lang/String;", NULL);
	if (x->out_ranking) {
		time_t now = time(NULL);
		struct tm tm;

		localtime_r(&now, &tm);
		set_int(env, model, "year", tm.tm_year + 1900);
		set_int(env, model, "month", tm.tm_mon + 1);
		set_int(env, model, "day", tm.tm_mday);
	}
	(*env)->DeleteLocalRef(env, players);
	(*env)->DeleteLocalRef(env, cls);
}

JNIEXPORT void JNICALL Java_com_pririzo_model_ModelUtils_JNI_1UpdateThreeDiggerModel(JNIEnv *env, jclass cls, jobject model, jint mailId)
{
	struct table x;
	struct snap *s;

	lock_state();
	/* the copy kept for this mail; copies of mails before it are stale */
	for (s = g_snap_head; s != NULL && s->id != mailId; s = s->next)
		;
	while (s != NULL && g_snap_head != s) {
		struct snap *old = g_snap_head;

		g_snap_head = old->next;
		free(old);
	}
	if (s != NULL) {
		g_snap_head = s->next;
		if (g_snap_head == NULL)
			g_snap_tail = NULL;
		g_applied = s->t;
		free(s);
	} else if (g_applied.seats[USER].name_len == 0) {
		g_applied = t;
	}
	x = g_applied;
	unlock_state();
	write_model(env, model, &x);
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

/* the step's tasks, a fixed table as the server keeps it */
JNIEXPORT jstring JNICALL Java_com_pririzo_postoffice_PostCMD_GetCurStepTaskStr(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env,
		"1**3|||金豆**100%%%3**5|||金豆**200|||经验**20%%%2**10|||金豆**50%%%4**5|||金豆**30");
}

JNIEXPORT jstring JNICALL Java_com_pririzo_postoffice_PostCMD_ThreeDiggers_1GetStringOf_1CMD(JNIEnv *env, jclass cls, jint subMsgId)
{
	char text[256];

	if (subMsgId < 1 || subMsgId > 10)
		return NULL;
	lock_state();
	memcpy(text, g_strings[subMsgId], sizeof text);
	unlock_state();
	return text[0] ? (*env)->NewStringUTF(env, text) : NULL;
}

/* relive with `count` of item `item`: an entry of the relive list that asks for them */
JNIEXPORT void JNICALL Java_com_pririzo_postoffice_PostCMD_ThreeDiggers_1Relive(JNIEnv *env, jclass cls, jint item, jint count)
{
	struct account *a;
	int i, id = 11434;

	lock_state();
	a = current_account();
	for (i = 0; i < (int)(sizeof g_relive / sizeof g_relive[0]); i++)
		if (g_relive[i][0] == item && g_relive[i][1] == count && bag_count(a, item) >= count) {
			bag_take(a, item, count);
			t.seats[USER].chips += g_relive[i][2];
			post_mail(ADDR_PERSONAL, 11600);
			id = 11433;
			break;
		}
	game_post(ADDR_ONE, id);
	unlock_state();
}
