// Stand-in for the logger interface of a push SDK (obfuscated names kept as the app calls them).
package com.xiaomi.a.a.c;

public interface a_2 {
	void a(String tag);

	void a(String message, Throwable t);

	void b(String message);
}
