/*
 * Holds tracing hooks whose bodies are all empty, with a cookie lookup that returns -1. The
 * enabled flag is a compile-time false, so the section counter is never created.
 */
package pooling;

import java.util.concurrent.atomic.AtomicInteger;

/** Tracing hooks; tracing is disabled, so every call is a no-op. */
public final class Tracer {
	private static final boolean ENABLED = false;
	private static final int MAX_NAME_LENGTH = 127;
	private static final AtomicInteger sectionCount = ENABLED ? new AtomicInteger() : null;

	private Tracer() {
	}

	/**
	 * Names longer than 127 characters are cut to their first 126.
	 */
	private static String truncateName(String str) {
		return str.length() > MAX_NAME_LENGTH ? str.substring(0, 126) : str;
	}

	public static void setCounter(String name, int value) {
	}

	public static void beginSectionFormat(String format, Object arg1, Object arg2, Object arg3) {
	}

	public static void beginSection(String sectionName) {
	}

	public static void endSection() {
	}

	public static int getTraceCookie(String name) {
		return -1;
	}

	public static void beginSectionFormat(String format, Object arg1, Object arg2) {
	}

	public static void beginSectionFormat(String format, Object arg1) {
	}
}
