package strings;

import functions.Function1;

/** Maps a range ({start, end}) of a text to that piece of the text. */
public interface StringMapper extends Function1<int[], String> {
}
