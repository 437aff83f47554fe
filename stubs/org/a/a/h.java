// Stand-in for the market choice of a rating-prompt library (obfuscated names kept as the app
// calls them): the market whose rating page the prompt opens.
package org.a.a;

public class h {
	String detailsUrl(String packageName) {
		return "market://details?id=" + packageName;
	}
}
