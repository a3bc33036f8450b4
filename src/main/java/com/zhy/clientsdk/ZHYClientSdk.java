/*
 * Wraps ClientEngineer behind one shared instance that forwards each call to the native engine and
 * returns its int status unchanged. A successful login registers this object as the native
 * callback. OnMessageCallBack then copies each callback's arguments into a MessageBody and posts
 * it to the Handler most recently given to setHandler. Account, group and precept lists are cached
 * in fields after their first fetch and appended to caller lists on request.
 */
package com.zhy.clientsdk;

import android.os.Handler;
import android.os.Message;

import java.util.List;

public class ZHYClientSdk implements MessageCallBack {
	/**
	 * Created when the class is initialized, so getInstance never returns null; the implicit
	 * constructor is public, so any other instance would get its own ClientEngineer and caches.
	 */
	static private ZHYClientSdk m_sdkinstance = new ZHYClientSdk();
	private ClientEngineer m_engineer = new ClientEngineer();
	/**
	 * A null cache means the list has not been fetched; logout and uninit leave the caches as they
	 * are.
	 */
	private WMAccountInfo []m_accountList = null;
	private WMGroupInfo []m_groupList = null;
	private WMPreceptInfo []m_preceptList = null;
	
	/**
	 * Stays null until setHandler is called; while it is null, callback messages are discarded.
	 */
	private Handler m_hHandler = null;

	static public ZHYClientSdk getInstance() {
		return m_sdkinstance;
	}

	public int init( int logLevel ) {
		return m_engineer.init( logLevel );
	}
	
	public void uninit() {
		m_engineer.uninit();
	}

	public int login( String userName, String password, String svrIp, int svrPort, String macCode, byte[] outBuf, int nBufSize ) {
		int nRet = m_engineer.login( userName, password, svrIp, svrPort, macCode, outBuf, nBufSize );
		// A non-zero status is returned as is, and the callback is not registered. On 0, this
		// method returns 0 whatever SetMessageCallBack returns.
		if ( nRet != 0 ) {
			return nRet;
		}

		m_engineer.SetMessageCallBack( this );

		return 0;
	}

    /**
     * Messages that arrive before a Handler is set are dropped, not queued.
     */
    public void setHandler(Handler handler){
    	m_hHandler = handler ;
    }

	public int logout() {
		return m_engineer.logout();
	}

	public int updatePassword( String oldPassword, String newPassword ) {
		return m_engineer.UpdatePassword( oldPassword, newPassword );
	}

	/**
	 * Fetches from native code only when the cache is empty or bForceRefresh is true, then appends
	 * the entries without clearing accountList; calling twice with the same list doubles its
	 * contents. Returns 0 in every case.
	 */
	public int getAccountList(List<WMAccountInfo> accountList, boolean bForceRefresh ) {
		if ( m_accountList == null || bForceRefresh ) {
			m_accountList = m_engineer.GetAccountList();
		}

		for ( int i=0; i<m_accountList.length; i++ ) {
			accountList.add( m_accountList[i] );
		}

		return 0;
	}

	// bForce == 1 refreshes the cached list from the native side
	public int getGroupList(List<WMGroupInfo> groupList, int bForce) {
		// On an empty cache, a first call with bForce 0 still fetches and passes 0 to native code;
		// after that, only exactly 1 refetches, while 2 reuses the cache.
		if ( m_groupList == null || bForce == 1) {
			m_groupList = m_engineer.GetGroupList(bForce);
		}

		for ( int i=0; i<m_groupList.length; i++ ) {
			groupList.add(m_groupList[i]);
		}

		return 0;
	}

	public int accountStartVideoTalk( int nAccountId ) {
		return m_engineer.AccountStartVideoTalk( nAccountId );
	}

	public int accountStopVideoTalk( int nAccountId ) {
		return m_engineer.AccountStopVideoTalk( nAccountId );
	}

	public int accountStartVideoTalkAnswer( int nAccountId, int nResult, int nMark ) {
		return m_engineer.AccountStartVideoTalkAnswer( nAccountId, nResult, nMark );
	}

	public int accountStartAudioTalk( int nAccountId ) {
		return m_engineer.AccountStartAudioTalk( nAccountId );
	}

	public int accountStopAudioTalk( int nAccountId ) {
		return m_engineer.AccountStopAudioTalk( nAccountId );
	}

	public int accountStartAudioTalkAnswer( int nAccountId, int nResult, int nMark ) {
		return m_engineer.AccountStartAudioTalkAnswer( nAccountId, nResult, nMark );
	}

	/**
	 * This class keeps no state between the start call and the data calls, for both accounts and
	 * groups.
	 */
	public int accuntStartSendFile(int nAccountId, String fileName, int nSize){
		return m_engineer.AccountStartSendFile(nAccountId, fileName, nSize);
	}
	public int accuntStartTransFileData(int nAccountId, int nTransId, int nSize, int nEnd, byte[] dataBuf){
		return m_engineer.AccountTransFileData(nAccountId, nTransId, nSize, nEnd, dataBuf);
	}
	public int GroupStartSendFile(int nGroupId, String fileName, int nSize){
		return m_engineer.GroupStartSendFile(nGroupId, fileName, nSize);
	}
	public int GroupTransFileData(int nGroupId, int nTransId, int nSize, int nEnd, byte[] dataBuf){
		return m_engineer.GroupTransFileData(nGroupId, nTransId, nSize, nEnd, dataBuf);
	}
	public int groupStartVideoTalk( int nGroupId ) {
		return m_engineer.GroupStartVideoTalk( nGroupId );
	}

	public int groupStopVideoTalk( int nGroupId ) {
		return m_engineer.GroupStopVideoTalk( nGroupId );
	}

	public int groupStartAudioTalk( int nGroupId ) {
		return m_engineer.GroupStartAudioTalk( nGroupId );
	}

	public int groupStopAudioTalk( int nGroupId ) {
		return m_engineer.GroupStopAudioTalk( nGroupId );
	}

	public int groupStartVideoTalkAnswer( int nGroupId, int nAccountId, int nResult, int nMark ) {
		return m_engineer.GroupStartVideoTalkAnswer( nGroupId, nAccountId, nResult, nMark );
	}

	public int groupStartAudioTalkAnswer( int nGroupId, int nAccountId, int nResult, int nMark ) {
		return m_engineer.GroupStartAudioTalkAnswer( nGroupId, nAccountId, nResult, nMark );
	}

	public int groupRobMic( int nGroupId ) {
		return m_engineer.GroupRobMic( nGroupId );
	}

	public int groupFreeMic( int nGroupId ) {
		return m_engineer.GroupFreeMic( nGroupId );
	}
	
	public int groupSendTextInfo(int nGroupId, String text) {
		return m_engineer.GroupSendTextInfo(nGroupId, text);
	}
	
	public int accountSendTextInfo(int nAccountId, String text) {
		return m_engineer.AccountSendTextInfo(nAccountId, text);
	}

	public int groupSendVoiceInfo(int nGroupId,
								  String fileName,
								  int nFileLong,
								  int nSize,
								  byte[] dataBuf){
		return m_engineer.GroupSendVoiceInfo( nGroupId, fileName, nFileLong, nSize, dataBuf );
	}
	
	public int accountSendVoiceInfo(int nAccountId,
								    String fileName,
								    int nFileLong,
								    int nSize,
								    byte[] dataBuf){
		return m_engineer.AccountSendVoiceInfo( nAccountId, fileName, nFileLong, nSize, dataBuf );
	}
	
	public int accountShareLocation(int nAccountId, long nTime, long nLongitude, long nLatitude ){
		 return m_engineer.AccountShareLocation( nAccountId, nTime, nLongitude, nLatitude );
	}
	
	public int groupShareLocation(int nGroupId, long nTime, long nLongitude, long nLatitude ){
		return m_engineer.GroupShareLocation( nGroupId, nTime, nLongitude, nLatitude );
	}
	
	public int groupStartVoiceConference( int nGroupId, int talkStreamType ){
		return m_engineer.GroupStartVoiceConference(nGroupId, talkStreamType);
	}
	
	public int groupStopVoiceConference( int nGroupId){
		return m_engineer.GroupStopVoiceConference(nGroupId);
	}
	
	/**
	 * The native call has no account parameter; nResult is its result and the error code is 0.
	 */
	public int groupStartVoiceConferenceAnswer( int nGroupId, int nAccountId, int nResult, int nMark ){
		return m_engineer.GroupStartVoiceConferenceAnswer(nGroupId, nResult, 0, nMark);
	}
	
	public int addGroup(String groupName, String userIdJson){
		return m_engineer.AddGroup(groupName, userIdJson);
	}
	
	public int addGroupMemberChanger(int nGroupId, String userIdJson, int nChangeType){
		return m_engineer.GroupMemberChange(nGroupId, userIdJson, nChangeType);
	}
	
	public int delGroup(int nGroupId){
		return m_engineer.DelGroup(nGroupId);
	}
	
	/**
	 * bCompel arrives on the native side as isAutoMic.
	 */
	public int GroupMemberVoiceConference(int nGroupId,int nAccountId,boolean bCompel,int talkStreamType){
		return m_engineer.GroupMemberVoiceConference(nGroupId, nAccountId,bCompel,talkStreamType);
	}
	
	public int GroupMemberVoiceConferenceReject(int nGroupId, int nAccountId){
		return m_engineer.GroupMemberVoiceConferenceReject(nGroupId, nAccountId);
	}
	
	public int UpdateRemarkName(String strName){
		return m_engineer.UpdateRemarkName(strName);
	}
	
	/**
	 * There is no refresh flag: once fetched, the precept list is never refetched by this class.
	 */
	public int getPreceptList(List<WMPreceptInfo> preceptList){
		if ( m_preceptList == null ) {
			m_preceptList = m_engineer.GetPreceptList();	
		}

	
		// Appends to preceptList without clearing it.
		for ( int i=0; i<m_preceptList.length; i++ ) {
			preceptList.add(m_preceptList[i]);
		}
		
		return 0;
	}
	
	public int answerPreceptJoinTalk(int nPreceptId,int nResult,int nMark){
		return m_engineer.AnswerPreceptJoinTalk(nPreceptId, nResult, nMark);
	}

	@Override
	public void OnMessageCallBack(int nReserved1, int nReserved2, int nReserved3, int nReserved4, int nReserved5, int nReserved6, String nReserved7, byte[] data, int nSize) {
		if ( m_hHandler == null ) {
			return;
		}

		MessageBody messageBody = new MessageBody( );
		messageBody.nReserved1 = nReserved1;
		messageBody.nReserved2 = nReserved2;
		messageBody.nReserved3 = nReserved3;
		messageBody.nReserved4 = nReserved4;
		messageBody.nReserved5 = nReserved5;
		messageBody.nReserved6 = nReserved6;
		messageBody.nReserved7 = nReserved7;
		// The array is stored by reference, so the MessageBody shares the array the callback
		// received.
		messageBody.data = data;
		messageBody.nSize = nSize;

		Message message = new Message();    
		// Receivers dispatch on what, which is nReserved1, and cast obj back to MessageBody to
		// read the other fields.
		message.what = messageBody.nReserved1;    
		message.obj  = messageBody;    
		
		m_hHandler.sendMessage(message);  
	}
}
