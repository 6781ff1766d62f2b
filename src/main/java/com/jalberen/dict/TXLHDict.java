/*
 * Holds thirteen fixed identifier strings as public static fields: four plain names, seven whose
 * names end in Free, and two more.
 */
package com.jalberen.dict;

public class TXLHDict {
    /**
     * None of these fields is final, so an assignment anywhere in the program changes the value
     * that every later reader sees.
     */
    public static String mDoReg = "8F509853-77C0-492C-A2E4-9B992966CBE2";
    public static String mDoDownloadBank = "581C62C6-0B7C-4A56-9F00-25B77C02D8D5";
    public static String mDoCheckAuth = "D7FF6F7D-EFF4-4624-AFA8-0DDF25F2E35A";
    public static String mDoGetQuestion = "83C084CA-30B6-4FA2-A029-7AD8DA704DE2";

    public static String mDoRegFree = "93392E67-E7D0-473B-BDF3-DC44C51D4318";
    public static String mDoAddScoreFree = "A3D2BAF5-A9FC-4154-9976-6B2B96B70B2C";
    public static String mDoGetInfoFree = "BEDB68C6-A5A0-4D9B-AF12-6D3F071DB17D";
    public static String mDoAddExamHisFree = "82D4CC37-0A91-467E-B8D8-B6DC8D8EC242";
    public static String mDoDownloadTestBankFree = "743FE290-6A22-47D0-9D1B-A89C1C50011";
    public static String mDoGetQuestionFree = "94A45649-C89A-4231-ABCC-EDC6FF606DF1";
    public static String mDoFinishExamFree = "2CC7798D-F1D8-40C7-B63C-7A353A40A5C7";

    public static String mUploadCJ = "[754F80A2-061F-4931-A4F2-9898F37C0623";
    public static String mDoGetMessage = "357247E0-BD09-469F-8AF7-99775C419C45";

}
