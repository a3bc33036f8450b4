/*
 * A plain stand-in for the maker's native library zhyclient and its server, which cannot be had.
 * No network, no audio or video: it keeps accounts, groups and precepts in memory, read from the
 * directory file ($ZHY_DIRECTORY, else stubs/zhyclient/directory.txt), and hands what is sent to
 * the logged-in account, or to a group that has it as a member, back through the callback.
 * Return codes: 0 ok, -1 not logged in, -2 no such target, -3 bad argument,
 * -4 wrong user name or password, -5 directory file unreadable.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAXN 64
typedef struct { int id, online; char name[64], pass[64], mac[64]; } Account;
typedef struct { int id, owner, n, m[MAXN]; char name[64]; } Set;
typedef struct { int id, target, isGroup, size, got; char name[256]; char *buf; } Trans;

static Account acc[MAXN];
static Set grp[MAXN], pre[MAXN];
static Trans tr[16];
static int na, ng, np, me = -1, nextTrans = 1;
static jobject cb;

static int findA(int id) { for (int i = 0; i < na; i++) if (acc[i].id == id) return i; return -1; }
static int findS(Set *s, int n, int id) { for (int i = 0; i < n; i++) if (s[i].id == id) return i; return -1; }
static int hasM(Set *s, int id) { for (int i = 0; i < s->n; i++) if (s->m[i] == id) return 1; return 0; }
static void addM(Set *s, int id) { if (findA(id) >= 0 && !hasM(s, id) && s->n < MAXN) s->m[s->n++] = id; }
static void delM(Set *s, int id) {
	for (int i = 0; i < s->n; i++) if (s->m[i] == id) { s->m[i] = s->m[--s->n]; return; }
}
/* Each integer written in the text, e.g. "[2,3]" or "{\"ids\":[2]}". */
static void eachId(Set *s, const char *t, void (*f)(Set *, int)) {
	while (t && *t) {
		char *end; long v = strtol(t, &end, 10);
		if (end != t) { f(s, (int)v); t = end; } else t++;
	}
}

static char *dup(JNIEnv *env, jstring s) {
	if (!s) return NULL;
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	char *d = strdup(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return d;
}
static void setCb(JNIEnv *env, jobject o) {
	if (cb) (*env)->DeleteGlobalRef(env, cb);
	cb = o ? (*env)->NewGlobalRef(env, o) : NULL;
}
static void goOffline(JNIEnv *env) {
	if (me >= 0) acc[me].online = 0;
	me = -1;
	setCb(env, NULL);
}

static int chkA(int id) { return me < 0 ? -1 : findA(id) < 0 ? -2 : 0; }
static int chkG(int id) { return me < 0 ? -1 : findS(grp, ng, id) < 0 ? -2 : 0; }
static int chkP(int id) { return me < 0 ? -1 : findS(pre, np, id) < 0 ? -2 : 0; }
static int chkGA(int g, int a) { int r = chkG(g); return r ? r : chkA(a); }

/* Hands a message to the callback when it reaches the logged-in account; 0, or the check's code. */
static int deliver(JNIEnv *env, int isGroup, int target, int type, int value, const char *text,
		const void *bytes, int size) {
	int r = isGroup ? chkG(target) : chkA(target);
	if (r) return r;
	int myId = acc[me].id;
	if (isGroup ? !hasM(&grp[findS(grp, ng, target)], myId) : target != myId) return 0;
	if (!cb) return 0;
	jbyteArray data = NULL;
	if (bytes) {
		data = (*env)->NewByteArray(env, size);
		(*env)->SetByteArrayRegion(env, data, 0, size, bytes);
	}
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, cb), "OnMessageCallBack",
			"(IIIIIILjava/lang/String;[BI)V");
	(*env)->CallVoidMethod(env, cb, m, type, myId, isGroup ? target : 0, value, 0, 0,
			(*env)->NewStringUTF(env, text), data, bytes ? size : 0);
	return 0;
}

#define F(name, ...) JNIEXPORT jint JNICALL Java_com_zhy_clientsdk_ClientEngineer_##name(JNIEnv *env, jobject self, __VA_ARGS__)
#define F0(name) JNIEXPORT jint JNICALL Java_com_zhy_clientsdk_ClientEngineer_##name(JNIEnv *env, jobject self)
#define LIST(name) JNIEXPORT jobjectArray JNICALL Java_com_zhy_clientsdk_ClientEngineer_##name

F(init, jint logLevel) {
	const char *path = getenv("ZHY_DIRECTORY");
	FILE *f = fopen(path ? path : "stubs/zhyclient/directory.txt", "r");
	goOffline(env);
	for (int i = 0; i < 16; i++) { free(tr[i].buf); tr[i].buf = NULL; }
	na = ng = np = 0;
	if (!f) return -5;
	char line[1024];
	while (fgets(line, sizeof line, f)) {
		char *hash = strchr(line, '#'), *kind, *id, *name, *third;
		if (hash) *hash = 0;
		kind = strtok(line, " \t\r\n");
		if (!kind || !(id = strtok(NULL, " \t\r\n")) || !(name = strtok(NULL, " \t\r\n"))) continue;
		third = strtok(NULL, " \t\r\n");
		if (!strcmp(kind, "account") && na < MAXN) {
			Account *a = &acc[na++];
			memset(a, 0, sizeof *a);
			a->id = atoi(id);
			snprintf(a->name, sizeof a->name, "%s", name);
			snprintf(a->pass, sizeof a->pass, "%s", third ? third : "");
		} else if ((!strcmp(kind, "group") && ng < MAXN) || (!strcmp(kind, "precept") && np < MAXN)) {
			Set *s = kind[0] == 'g' ? &grp[ng++] : &pre[np++];
			s->id = atoi(id);
			s->owner = third ? atoi(third) : 0;
			s->n = 0;
			snprintf(s->name, sizeof s->name, "%s", name);
			for (char *m; (m = strtok(NULL, " \t\r\n"));) if (s->n < MAXN) s->m[s->n++] = atoi(m);
		}
	}
	fclose(f);
	for (int i = 0; i < ng + np; i++) {  /* drop members that name no account */
		Set *s = i < ng ? &grp[i] : &pre[i - ng];
		for (int k = s->n; k-- > 0;) if (findA(s->m[k]) < 0) s->m[k] = s->m[--s->n];
	}
	return 0;
}

F0(uninit) { goOffline(env); return 0; }

F(login, jstring user, jstring pass, jstring svrIp, jint port, jstring mac, jbyteArray outBuf, jint nBufSize) {
	char *u = dup(env, user), *p = dup(env, pass), *ip = dup(env, svrIp), *m = dup(env, mac);
	int r = -4;
	if (!ip || !*ip || port <= 0) r = -3;
	else for (int i = 0; i < na; i++)
		if (u && p && !strcmp(acc[i].name, u) && !strcmp(acc[i].pass, p)) {
			goOffline(env);
			me = i;
			acc[i].online = 1;
			snprintf(acc[i].mac, sizeof acc[i].mac, "%s", m ? m : "");
			if (outBuf) {
				char id[16];
				int len = (*env)->GetArrayLength(env, outBuf), n = snprintf(id, sizeof id, "%d", acc[i].id);
				if (nBufSize < len) len = nBufSize;
				if (len > 0) (*env)->SetByteArrayRegion(env, outBuf, 0, n < len ? n + 1 : len, (jbyte *)id);
			}
			r = 0;
			break;
		}
	free(u); free(p); free(ip); free(m);
	return r;
}

F0(logout) { if (me < 0) return -1; goOffline(env); return 0; }
F(SetMessageCallBack, jobject o) { setCb(env, o); return 0; }

F(UpdatePassword, jstring oldPass, jstring newPass) {
	if (me < 0) return -1;
	char *o = dup(env, oldPass), *n = dup(env, newPass);
	int r = !n || !*n ? -3 : !o || strcmp(o, acc[me].pass) ? -4 : 0;
	if (!r) snprintf(acc[me].pass, sizeof acc[me].pass, "%s", n);
	free(o); free(n);
	return r;
}

F(UpdateRemarkName, jstring name) {
	if (me < 0) return -1;
	char *n = dup(env, name);
	int r = !n || !*n ? -3 : 0;
	if (!r) snprintf(acc[me].name, sizeof acc[me].name, "%s", n);
	free(n);
	return r;
}

LIST(GetAccountList)(JNIEnv *env, jobject self) {
	jclass c = (*env)->FindClass(env, "com/zhy/clientsdk/WMAccountInfo");
	jobjectArray arr = (*env)->NewObjectArray(env, me < 0 ? 0 : na, c, NULL);
	for (int i = 0; me >= 0 && i < na; i++) {
		jobject o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
		(*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "mAccountId", "I"), acc[i].id);
		(*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, "mAccountName", "Ljava/lang/String;"),
				(*env)->NewStringUTF(env, acc[i].name));
		(*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, "mMacCode", "Ljava/lang/String;"),
				(*env)->NewStringUTF(env, acc[i].mac));
		(*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "mAccountStatus", "I"), acc[i].online);
		(*env)->SetObjectArrayElement(env, arr, i, o);
	}
	return arr;
}

static void json(char *out, const char *s) {  /* s as a JSON string */
	*out++ = '"';
	for (; *s; s++) { if (*s == '"' || *s == '\\') *out++ = '\\'; *out++ = *s; }
	strcpy(out, "\"");
}

/* WMGroupInfo or WMPreceptInfo for each set, built through the class's setters. */
static jobjectArray sets(JNIEnv *env, Set *s, int n, const char *cls, const char *kind, const char *key) {
	char sig[64], q1[132], q2[132];
	jclass c = (*env)->FindClass(env, cls);
	jobjectArray arr = (*env)->NewObjectArray(env, me < 0 ? 0 : n, c, NULL);
	snprintf(sig, sizeof sig, "set%sId", kind);
	jmethodID setId = (*env)->GetMethodID(env, c, sig, "(I)V");
	snprintf(sig, sizeof sig, "set%sName", kind);
	jmethodID setName = (*env)->GetMethodID(env, c, sig, "(Ljava/lang/String;)V");
	jmethodID setOwner = (*env)->GetMethodID(env, c, "setOwnerAccountId", "(I)V");
	snprintf(sig, sizeof sig, "set%sMembers", kind);
	jmethodID setMembers = (*env)->GetMethodID(env, c, sig, "(Ljava/lang/String;)V");
	for (int i = 0; me >= 0 && i < n; i++, s++) {
		char *j = malloc(64 + s->n * 360), *p = j;
		p += sprintf(p, "{\"mMemberCnt\":%d,\"%s\":[", s->n, key);
		for (int k = 0; k < s->n; k++) {
			Account *a = &acc[findA(s->m[k])];
			json(q1, a->name);
			json(q2, a->mac);
			p += sprintf(p, "%s{\"mMemberAccountId\":%d,\"mMemberName\":%s,\"mMacCode\":%s,\"mMemberStatus\":%d}",
					k ? "," : "", a->id, q1, q2, a->online);
		}
		strcpy(p, "]}");
		jobject o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
		(*env)->CallVoidMethod(env, o, setId, s->id);
		(*env)->CallVoidMethod(env, o, setName, (*env)->NewStringUTF(env, s->name));
		(*env)->CallVoidMethod(env, o, setOwner, s->owner);
		(*env)->CallVoidMethod(env, o, setMembers, (*env)->NewStringUTF(env, j));
		(*env)->SetObjectArrayElement(env, arr, i, o);
		free(j);
	}
	return arr;
}

LIST(GetGroupList)(JNIEnv *env, jobject self, jint bForce) {
	return sets(env, grp, ng, "com/zhy/clientsdk/WMGroupInfo", "Group", "mGroupMembers");
}
LIST(GetPreceptList)(JNIEnv *env, jobject self) {
	return sets(env, pre, np, "com/zhy/clientsdk/WMPreceptInfo", "Precept", "mPreceptMembers");
}

F(AddGroup, jstring name, jstring ids) {
	if (me < 0) return -1;
	char *n = dup(env, name), *t = dup(env, ids);
	int r = !n || !*n ? -3 : ng >= MAXN ? -3 : 0;
	if (!r) {
		Set *s = &grp[ng];
		for (int i = r = 0; i < ng; i++) if (grp[i].id > r) r = grp[i].id;
		s->id = ++r;
		s->owner = acc[me].id;
		s->n = 0;
		snprintf(s->name, sizeof s->name, "%s", n);
		addM(s, acc[me].id);
		eachId(s, t, addM);
		ng++;
	}
	free(n); free(t);
	return r;
}

F(GroupMemberChange, jint g, jstring ids, jint type) {
	int r = chkG(g);
	if (r) return r;
	if (type != 1 && type != 2) return -3;
	char *t = dup(env, ids);
	eachId(&grp[findS(grp, ng, g)], t, type == 1 ? addM : delM);
	free(t);
	return 0;
}

F(DelGroup, jint g) {
	int r = chkG(g);
	if (!r) { int i = findS(grp, ng, g); grp[i] = grp[--ng]; }
	return r;
}

F(AccountStartVideoTalk, jint a) { return chkA(a); }
F(AccountStopVideoTalk, jint a) { return chkA(a); }
F(AccountStartVideoTalkAnswer, jint a, jint res, jint mark) { return chkA(a); }
F(AccountStartAudioTalk, jint a) { return chkA(a); }
F(AccountStopAudioTalk, jint a) { return chkA(a); }
F(AccountStartAudioTalkAnswer, jint a, jint res, jint mark) { return chkA(a); }
F(GroupStartVideoTalk, jint g) { return chkG(g); }
F(GroupStopVideoTalk, jint g) { return chkG(g); }
F(GroupStartAudioTalk, jint g) { return chkG(g); }
F(GroupStopAudioTalk, jint g) { return chkG(g); }
F(GroupStartVideoTalkAnswer, jint g, jint a, jint res, jint mark) { return chkGA(g, a); }
F(GroupStartAudioTalkAnswer, jint g, jint a, jint res, jint mark) { return chkGA(g, a); }
F(GroupRobMic, jint g) { return chkG(g); }
F(GroupFreeMic, jint g) { return chkG(g); }
F(GroupStartVoiceConference, jint g, jint type) { return chkG(g); }
F(GroupStopVoiceConference, jint g) { return chkG(g); }
F(GroupStartVoiceConferenceAnswer, jint g, jint res, jint err, jint mark) { return chkG(g); }
F(GroupMemberVoiceConference, jint g, jint a, jboolean autoMic, jint type) { return chkGA(g, a); }
F(GroupMemberVoiceConferenceReject, jint g, jint a) { return chkGA(g, a); }
F(AnswerPreceptJoinTalk, jint p, jint res, jint mark) { return chkP(p); }

static int text(JNIEnv *env, int isGroup, int target, jstring s) {
	char *t = dup(env, s);
	int r = !t || !*t ? (me < 0 ? -1 : -3) : deliver(env, isGroup, target, 1, 0, t, NULL, 0);
	free(t);
	return r;
}
F(AccountSendTextInfo, jint a, jstring s) { return text(env, 0, a, s); }
F(GroupSendTextInfo, jint g, jstring s) { return text(env, 1, g, s); }

static int voice(JNIEnv *env, int isGroup, int target, jstring file, int fileLong, int size, jbyteArray data) {
	if (me < 0) return -1;
	char *f = dup(env, file);
	int r = !f || !*f || !data || size < 0 || size > (*env)->GetArrayLength(env, data) ? -3 : 0;
	jbyte *b = r ? NULL : malloc(size + 1);
	if (b) {
		(*env)->GetByteArrayRegion(env, data, 0, size, b);
		r = deliver(env, isGroup, target, 2, fileLong, f, b, size);
	}
	free(f); free(b);
	return r;
}
F(AccountSendVoiceInfo, jint a, jstring f, jint fileLong, jint size, jbyteArray d) { return voice(env, 0, a, f, fileLong, size, d); }
F(GroupSendVoiceInfo, jint g, jstring f, jint fileLong, jint size, jbyteArray d) { return voice(env, 1, g, f, fileLong, size, d); }

static int location(JNIEnv *env, int isGroup, int target, jlong time, jlong lon, jlong lat) {
	char t[80];
	snprintf(t, sizeof t, "%lld,%lld,%lld", (long long)time, (long long)lon, (long long)lat);
	return deliver(env, isGroup, target, 3, 0, t, NULL, 0);
}
F(AccountShareLocation, jint a, jlong t, jlong lon, jlong lat) { return location(env, 0, a, t, lon, lat); }
F(GroupShareLocation, jint g, jlong t, jlong lon, jlong lat) { return location(env, 1, g, t, lon, lat); }

static int startFile(JNIEnv *env, int isGroup, int target, jstring file, int size) {
	int r = isGroup ? chkG(target) : chkA(target), i = 0;
	if (r) return r;
	while (i < 16 && tr[i].buf) i++;
	char *f = dup(env, file);
	if (!f || !*f || size < 0 || i == 16) r = -3;
	else {
		tr[i] = (Trans){ nextTrans++, target, isGroup, size, 0, "", malloc(size + 1) };
		snprintf(tr[i].name, sizeof tr[i].name, "%s", f);
		r = tr[i].id;
	}
	free(f);
	return r;
}

static int fileData(JNIEnv *env, int isGroup, int target, int id, int size, int end, jbyteArray data) {
	if (me < 0) return -1;
	Trans *t = tr;
	while (t < tr + 16 && !(t->buf && t->id == id && t->target == target && t->isGroup == isGroup)) t++;
	if (t == tr + 16) return -2;
	if (size < 0 || (size && (!data || size > (*env)->GetArrayLength(env, data))) || t->got + size > t->size) return -3;
	if (size) (*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *)t->buf + t->got);
	t->got += size;
	if (!end) return 0;
	int r = deliver(env, isGroup, target, 4, 0, t->name, t->buf, t->got);
	free(t->buf);
	t->buf = NULL;
	return r;
}
F(AccountStartSendFile, jint a, jstring f, jint size) { return startFile(env, 0, a, f, size); }
F(AccountTransFileData, jint a, jint id, jint size, jint end, jbyteArray d) { return fileData(env, 0, a, id, size, end, d); }
F(GroupStartSendFile, jint g, jstring f, jint size) { return startFile(env, 1, g, f, size); }
F(GroupTransFileData, jint g, jint id, jint size, jint end, jbyteArray d) { return fileData(env, 1, g, id, size, end, d); }
