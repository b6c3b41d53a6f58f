/*
 * Static helpers that build maps from Pair arrays or lists, copy array ranges with optionally
 * defaulted bounds, and estimate an iterable's size; the map builders use each pair's first as key
 * and second as value.
 */
package collections;

import core.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import runtime.Intrinsics;

import util.Utils;

public class CollectionHelpers extends Utils {

	/**
	 * Later pairs overwrite earlier ones with the same key, as HashMap.put does.
	 */
	public static final HashMap pairsToHashMap(Pair... pairs) {
		HashMap map = new HashMap<>(Utils.mapCapacity(pairs.length));
		for (Pair pair : pairs) {
			map.put(pair.first, pair.second);
		}
		return map;
	}

	public static final Map pairsToMap(ArrayList pairs) {
		// Zero pairs share EmptyMap.INSTANCE and one pair gives an immutable singleton map; only
		// two or more give a mutable, insertion-ordered LinkedHashMap.
		switch (pairs.size()) {
			case 0:
				return EmptyMap.INSTANCE;
			case 1: {
				Pair pair = (Pair) pairs.get(0);
				return Collections.singletonMap(pair.first, pair.second);
			}
			default:
				LinkedHashMap map = new LinkedHashMap<>(Utils.mapCapacity(pairs.size()));
				CollectionHelpers.putPairs(pairs, map);
				return map;
		}
	}

	public static final void putPairs(ArrayList pairs, LinkedHashMap map) {
		Iterator iterator = pairs.iterator();
		while (iterator.hasNext()) {
			Pair pair = (Pair) iterator.next();
			map.put(pair.first, pair.second);
		}
	}

	public static void copyRange(Object[] source, Object[] destination, int destinationOffset,
			int startIndex, int endIndex, int defaultsMask) {
		// Bits 2, 4 and 8 of defaultsMask replace destinationOffset, startIndex and endIndex with
		// 0, 0 and source.length; e.g. mask 8 with start 1 on a length-5 source copies 4 elements.
		if ((defaultsMask & 2) != 0) {
			destinationOffset = 0;
		}
		if ((defaultsMask & 4) != 0) {
			startIndex = 0;
		}
		if ((defaultsMask & 8) != 0) {
			endIndex = source.length;
		}
		Intrinsics.checkNotNullParameter(source, "<this>");
		System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
	}

	public static final int collectionSizeOrDefault(Iterable iterable) {
		Intrinsics.checkNotNullParameter(iterable, "<this>");
		// Iterables that are not collections get 10 as the estimate.
		return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
	}
}
