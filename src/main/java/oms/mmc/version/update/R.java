package oms.mmc.version.update;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static final int update_theme_color = 2131100590;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int mmc_update_plug_bg = 2131231145;

    public static final int mmc_update_plug_btn = 2131231146;

    public static final int mmc_update_plug_close = 2131231147;
  }

  public static final class id {
    private id() {
    }

    public static final int iv_update_bg = 2131362269;

    public static final int iv_update_close = 2131362270;

    public static final int iv_update_close2 = 2131362271;

    public static final int l_update_svga = 2131362275;

    public static final int l_update_type = 2131362276;

    public static final int l_update_type2 = 2131362277;

    public static final int tv_update_message = 2131362962;

    public static final int tv_update_title = 2131362963;

    public static final int tv_update_update = 2131362964;
  }

  public static final class layout {
    private layout() {
    }

    public static final int dialog_update = 2131558554;
  }

  public static final class string {
    private string() {
    }

    public static final int update_banbengengxin = 2131952727;

    public static final int update_dianjianzhuang = 2131952728;

    public static final int update_download_failed = 2131952729;

    public static final int update_lijianzhuang = 2131952730;

    public static final int update_lijigengxin = 2131952731;

    public static final int update_quxiao = 2131952732;

    public static final int update_xiazaiwancheng = 2131952733;

    public static final int update_zhengzaiqingqiu = 2131952734;

    public static final int update_zhengzaixiazai = 2131952735;

    public static final int update_zuixinbanben = 2131952736;
  }

  public static final class style {
    private style() {
    }

    public static final int UpdateDialog = 2132018048;
  }

  public static final class xml {
    private xml() {
    }

    public static final int apk_paths = 2132148224;
  }
}
