/*
 * Defines integer message codes, grouped roughly by hundreds per screen or controller, that
 * handlers use to tell incoming messages apart.
 */
package com.jalberen.dict;

public class THandlerDict {

		//TUserControl		
		public static final int TUserControl_DoReg=100;
		public static final int TUserControl_GetQuestion=101;
		public static final int TUserControl_AskUpdate=102;
		public static final int TUserControl_UpdateAPK=103;
		public static final int TUserControl_PlaySwf=104;
		public static final int TUserControl_GetFreeInfo=105;
		public static final int TUserControl_AddExamHis=106;
		public static final int TUserControl_FinishExamHis=107;
		/**
		 * Uses 1020, outside the 100-series of the other TUserControl codes.
		 */
		public static final int TUserControl_GetVersion=1020;
		//StartActivity
		public static final int StartActivity_NoReg=201;
		public static final int StartActivity_NetStatusError=202;
		public static final int StartActivity_ToHomePage=203;
		public static final int StartActivity_NoCheck=204;
		public static final int StartActivity_NoFinishDownload=205;
		public static final int StartActivity_BeForbidden=206;	
		public static final int StartActivity_BeDelete=207;		
		public static final int StartActivity_Process=208;	
		
		
		
		//RegActivity
		public static final int RegActivity_CheckOk=301;
		public static final int RegActivity_Downloading=302;
		public static final int RegActivity_DownloadFinish=303;
		public static final int RegActivity_CheckMsg=304;	
		public static final int RegActivity_Downloading2=305;
		
		//ExamSelectActivity
		public static final int ExamSelectActivity_QuestionFinish=501;
		public static final int ExamSelectActivity_GoNext=502;	
		
		/**
		 * The exam timer codes use the 400 range, though they are listed among the 500-series
		 * ExamSelectActivity codes.
		 */
		public static final int ExamActivity_ShowTime=401;
		public static final int ExamActivity_TimeEnd=402;
		
		//选中Button
		public static final  int ExamSelectActivity_ButtonSelect=503;
		//不选中Button
		public static final  int ExamSelectActivity_ButtonDismiss=504;
		
		
		//BaseActivity
		public static final int BaseActivity_FinishActivity=601;
		
		/**
		 * Stands alone in the 700 range.
		 */
		public static final int GetDSchoolMsg=702;

		
	
}
