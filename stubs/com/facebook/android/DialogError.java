// Stand-in for the old Facebook SDK (no Facebook server here): an error of a Facebook dialog.
package com.facebook.android;

public class DialogError extends Throwable {
}
