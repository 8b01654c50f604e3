// Stand-in for the keep-alive helper library (obfuscated as com.c.a.a_2), which no registry serves.
// It starts the service the intent names; a component given as "package/class" is used when the intent has none.
package com.c.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    /** The single helper. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** Starts the service named by the intent, or by component ("package/class") when the intent names none. */
    public void a(Context context, Intent intent, String component) {
        if (intent.getComponent() == null && component != null) {
            intent.setComponent(ComponentName.unflattenFromString(component));
        }
        context.startService(intent);
    }
}
