package com.jalberen.event;

/**
 * Held by TApp; the app calls none of its members.
 */
public class TWebService {
}
