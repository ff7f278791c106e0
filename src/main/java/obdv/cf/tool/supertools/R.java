package obdv.cf.tool.supertools;

public final class R {
    public static final class array {
        public static final int hosts=0x7f050001;
        public static final int main=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_switch=0x7f020000;
        public static final int btn_switch_off=0x7f020001;
        public static final int btn_switch_on=0x7f020002;
        public static final int cancel=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int list_bg=0x7f020005;
        public static final int round_blue=0x7f020006;
        public static final int round_green=0x7f020007;
        public static final int round_orange=0x7f020008;
        public static final int round_red=0x7f020009;
        public static final int settings=0x7f02000a;
        public static final int upload=0x7f02000b;
    }
    public static final class id {
        public static final int AboutBackground=0x7f08000a;
        public static final int LoadingProgressBar=0x7f080011;
        public static final int MainList=0x7f080009;
        public static final int Titlecolor=0x7f080010;
        public static final int WinDialog_Context=0x7f080001;
        public static final int WinDialog_No=0x7f080003;
        public static final int WinDialog_OK=0x7f080002;
        public static final int WinDialog_Title=0x7f080000;
        public static final int WinPreferTitleBackground=0x7f080018;
        public static final int edt_diyhosts=0x7f080007;
        public static final int hosts_ad=0x7f080005;
        public static final int hosts_diy=0x7f080006;
        public static final int hosts_gg=0x7f080004;
        public static final int nordezo_about_appname=0x7f08000b;
        public static final int nordezo_about_donate=0x7f08000f;
        public static final int nordezo_about_feedback=0x7f08000d;
        public static final int nordezo_about_market=0x7f08000e;
        public static final int nordezo_about_programer=0x7f08000c;
        public static final int nordezo_setcolor=0x7f080016;
        public static final int pf_title=0x7f080019;
        public static final int powermenu_bg=0x7f080017;
        public static final int text1=0x7f080008;
        public static final int topMessage=0x7f080012;
        public static final int winButtonTab=0x7f080015;
        public static final int winContentView=0x7f080014;
        public static final int winTitle=0x7f080013;
    }
    public static final class layout {
        public static final int assist=0x7f030000;
        public static final int buttontab_hosts=0x7f030001;
        public static final int buttontab_main=0x7f030002;
        public static final int dialog=0x7f030003;
        public static final int hosts=0x7f030004;
        public static final int listview=0x7f030005;
        public static final int main=0x7f030006;
        public static final int nordezo_about=0x7f030007;
        public static final int nordezo_main=0x7f030008;
        public static final int nordezo_setcolor=0x7f030009;
        public static final int powermenu=0x7f03000a;
        public static final int preference=0x7f03000b;
        public static final int preference_list=0x7f03000c;
        public static final int preference_widget_checkbox=0x7f03000d;
        public static final int welcome_1=0x7f03000e;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int Switch=0x7f070001;
        public static final int Widget_CompoundButton_SwitchButton=0x7f070000;
    }
    public static final class xml {
        public static final int bootsetting=0x7f040000;
        public static final int device_admin_lock=0x7f040001;
        public static final int minitools=0x7f040002;
        public static final int setting=0x7f040003;
        public static final int systest=0x7f040004;
    }
}
