/*
 * Two layout ids, pinned the same way as IdRes and checked by ResourceIdsTest.
 */
package br.com.velrerix;

// Layout resource ids, pinned in res/values/public.xml
public abstract class LayoutRes {
    public static int remote_view_music_player = 2131558656;
    public static int remote_view_music_player_small = 2131558657;
}
