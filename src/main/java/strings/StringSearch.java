package strings;

import runtime.Intrinsics;

public final class StringSearch {

	/**
	 * The index of the first {@code other} in {@code text} from {@code startIndex}, or -1.
	 * {@code defaultsMask} as in {@code CollectionHelpers.copyRange}: 2 takes start index 0,
	 * 4 a case-sensitive search.
	 */
	public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase,
			int defaultsMask) {
		if ((defaultsMask & 2) != 0) {
			startIndex = 0;
		}
		if ((defaultsMask & 4) != 0) {
			ignoreCase = false;
		}
		Intrinsics.checkNotNullParameter(text, "<this>");
		Intrinsics.checkNotNullParameter(other, "string");
		String string = text.toString();
		if (!ignoreCase)
			return string.indexOf(other, startIndex);
		for (int i = Math.max(startIndex, 0); i <= string.length() - other.length(); i++)
			if (string.regionMatches(true, i, other, 0, other.length()))
				return i;
		return -1;
	}
}
