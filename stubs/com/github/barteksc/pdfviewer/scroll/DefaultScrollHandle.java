// Stand-in for the PDF viewer's page scroll handle (plain stand-in: the viewer shows nothing).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
