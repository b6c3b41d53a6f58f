package strings;

import collections.Sequence;

/** The ranges ({start, end}) of the pieces of a text. */
public interface StringSequence extends Sequence<int[]> {
}
