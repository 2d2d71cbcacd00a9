/*
 * Empty final class with no members; there is nothing here to call.
 */
package com.nio.android.lego.xhook.core.privacy.sentry;

public final class AbsPrivacySentryKt {
}
