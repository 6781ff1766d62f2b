/*
 * Holds a question text, mQuestion, with four further texts, mC1 to mC4.
 */
package com.jalberen.obj;

public class TQuestionDict {
	public String mQuestion;
	public String mC1;
	public String mC2;
	public String mC3;
	public String mC4;
}
