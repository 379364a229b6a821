/*
 * Linkify filter that uses the whole matched text, prefix character included, as the link's URL
 * part.
 */
package com.telvara.bumped.util;

import android.text.util.Linkify;

import java.util.regex.Matcher;

final class MatchUrlFilter implements Linkify.TransformFilter
{
	public final String transformUrl(final Matcher match, String url)
	{
		return match.group();
	}
}
