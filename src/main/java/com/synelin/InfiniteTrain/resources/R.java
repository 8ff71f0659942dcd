package com.synelin.InfiniteTrain.resources;

/**
 * Four sections: xml, integer, string, drawable
 */
public final class R {
  private R() {}

  public static final class xml {
    public static final int ecommerse_tracker = 0x7f0d0000;
    public static final int global_tracker = 0x7f0d0001;
    public static final int provider_paths = 0x7f0d0002;
    private xml(){}
  }

  public static final class integer {
    public static final int google_play_services_version = 0x7f080004;
    private integer(){}
  }

  public static final class string {
    public static final int action_settings = 0x7f0a0027;
    public static final int app_name = 0x7f0a0028;
    public static final int server_client_id = 0x7f0a0044;
    private string() {}
  }

  public static final class drawable {
    public static final int app_banner = 0x7f060054;
    public static final int app_icon = 0x7f060055;
    public static final int icon_push = 0x7f060070;
    public static final int icon_push_large = 0x7f060071;
    public static final int icon_push_small = 0x7f060072;
    private drawable(){}
  }
}
