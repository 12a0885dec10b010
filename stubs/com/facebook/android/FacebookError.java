// Stand-in for the old Facebook SDK (no Facebook server here): an error that Facebook reported.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
