/*
 * Declares the Java side of a JNI bridge to the native library zhyclient, which is loaded once
 * when the class is initialized. Every method here is native and returns either an int status or
 * an array of info objects. ZHYClientSdk owns one instance and forwards its calls here, and it
 * registers itself through SetMessageCallBack only after login returns 0.
 */
package com.zhy.clientsdk;

public class ClientEngineer {
	static {
		// Loading in the static initializer means the library is in place before any native method
		// on any instance can run; if it cannot be found, class initialization fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("zhyclient");
	}
	
	public native int init( int logLevel );
	public native int uninit();
	public native int login( String userName, String password, String svrIp, int svrPort, String macCode, byte[] outBuf, int nBufSize);
	public native int logout();
	/**
	 * The parameter is typed Object, not MessageCallBack; ZHYClientSdk passes itself, which
	 * implements MessageCallBack, right after a successful login.
	 */
	public native int SetMessageCallBack(Object callBack );
    public native int UpdatePassword(String oldPassword, String newPassword);
    public native WMAccountInfo[] GetAccountList( );
	/**
	 * ZHYClientSdk calls this only when its cached group list is empty or bForce is 1, and it
	 * passes bForce through unchanged.
	 */
	public native WMGroupInfo[] GetGroupList( int bForce );
    public native int AccountStartVideoTalk(int nAccountId);
    public native int AccountStopVideoTalk(int nAccountId);
    public native int AccountStartVideoTalkAnswer(int nAccountId, int nResult, int nMark);
    public native int AccountStartAudioTalk(int nAccountId);
    public native int AccountStopAudioTalk(int nAccountId);
    public native int AccountStartAudioTalkAnswer(int nAccountId, int nResult, int nMark);
    public native int GroupStartVideoTalk(int nGroupId);
    public native int GroupStopVideoTalk(int nGroupId);
    public native int GroupStartAudioTalk(int nGroupId);
    public native int GroupStopAudioTalk(int nGroupId);
    public native int GroupStartVideoTalkAnswer(int nGroupId, int nAccountId, int nResult, int nMark);
    public native int GroupStartAudioTalkAnswer(int nGroupId, int nAccountId, int nResult, int nMark);
    public native int GroupRobMic(int nGroupId);
    public native int GroupFreeMic(int nGroupId);
    public native int GroupSendTextInfo(int nGroupId, String text);
    public native int AccountSendTextInfo(int nAccountId, String text);
    public native int GroupSendVoiceInfo(int nGroupId, String fileName, int nFileLong, int nSize, byte[] dataBuf);
    public native int AccountSendVoiceInfo(int nAccountId, String fileName, int nFileLong, int nSize, byte[] dataBuf);
    public native int AccountShareLocation(int nAccountId, long nTime, long nLongitude, long nLatitude);
    public native int GroupShareLocation(int nGroupId, long nTime, long nLongitude, long nLatitude);
    public native int GroupStartVoiceConference(int nGroupId, int talkStreamType);
    public native int GroupStopVoiceConference(int nGroupId);
    /**
     * ZHYClientSdk passes 0 for nErrorCode and does not pass on its own nAccountId.
     */
    public native int GroupStartVoiceConferenceAnswer(int nGroupId, int nResult, int nErrorCode, int nMark);
    public native WMPreceptInfo[] GetPreceptList( );
    public native int AnswerPreceptJoinTalk( int nPreceptId, int nResult, int nMark );
    /**
     * Starting a transfer and sending its data are separate native calls; the wrapper keeps no
     * transfer state, so the caller supplies nTransId, nSize and nEnd for each data call.
     */
    public native int AccountStartSendFile(int nAccountId, String fileName, int nSize);
    public native int AccountTransFileData(int nAccountId, int nTransId, int nSize, int nEnd, byte[] pFileData);
    public native int GroupStartSendFile(int nGroupId, String fileName, int nSize);
    public native int GroupTransFileData(int nGroupId,int nTransId, int nSize, int nEnd, byte[] pFileData);
    public native int AddGroup(String groupName,String userIdJson);
    public native int GroupMemberChange(int groupId,String userIdJson,int nChangeType);
    public native int DelGroup(int groupId);
    public native int GroupMemberVoiceConference(int nGroupId,int accountId,boolean isAutoMic,int nType);
	public native int GroupMemberVoiceConferenceReject(int nGroupId,int accountId);
	public native int UpdateRemarkName(String remarkName);
}
