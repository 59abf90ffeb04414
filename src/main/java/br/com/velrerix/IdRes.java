/*
 * Holds view ids as plain static ints, each pinned to a fixed value, so code can name the views of
 * two layouts without going through R. The fields are not final, so Java reads them at run time
 * instead of inlining them. ResourceIdsTest checks that each value resolves to an id resource with
 * the field's own name.
 */
package br.com.velrerix;

// View resource ids, pinned in res/values/public.xml
public abstract class IdRes {
    public static int remote_view_music_player_img_play_or_pause = 2131362569;
    public static int remote_view_music_player_layout_close = 2131362567;
    public static int remote_view_music_player_layout_play_or_pause = 2131362568;
    public static int remote_view_music_player_small_btn_play_or_pause = 2131362563;
    public static int remote_view_music_player_small_btn_stop = 2131362562;
    public static int remote_view_music_player_small_img_play_or_pause = 2131362564;
    public static int remote_view_music_player_small_txt_author = 2131362561;
    public static int remote_view_music_player_small_txt_title = 2131362560;
    public static int remote_view_music_player_txt_author = 2131362566;
    public static int remote_view_music_player_txt_title = 2131362565;
}
