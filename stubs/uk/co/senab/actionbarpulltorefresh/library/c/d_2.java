// Stand-in for a pull-to-refresh library's WebView delegate (obfuscated names kept as the app calls
// them): a page is ready for a pull when it is not scrolled down.
package uk.co.senab.actionbarpulltorefresh.library.c;

public class d_2 extends b_2 {
}
