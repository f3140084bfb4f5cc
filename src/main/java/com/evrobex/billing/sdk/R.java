package com.evrobex.billing.sdk;

public final class R {
    private R() {}

    public static final class string {

        public static final int app_wallet_install = 2131427370;
        public static final int app_wallet_install_wallet_from_ads = 2131427371;
        public static final int app_wallet_install_wallet_from_iab = 2131427372;
        public static final int app_wallet_skip = 2131427373;
        public static final int app_wallet_wallet_missing = 2131427374;

        private string() {}
    }

    public static final class layout {

        public static final int install_dialog_activity = 2131296305;
        public static final int loading_dialog_install = 2131296306;
        public static final int wallet_install_dialog = 2131296307;

        private layout() {}
    }

    public static final class id {
        public static final int dialog_wallet_install_button_cancel = 2131165339;
        public static final int dialog_wallet_install_button_download = 2131165340;
        public static final int dialog_wallet_install_image_graphic = 2131165341;
        public static final int dialog_wallet_install_image_icon = 2131165342;
        public static final int dialog_wallet_install_text_message = 2131165343;
        public static final int loading_dialog_install = 2131296306;
        public static final int progressBar = 2131165345;

        private id() {}
    }

    public static final class drawable {

        public static final int background_card = 2131099759;
        public static final int dialog_wallet_install_download_button_background = 2131099760;
        public static final int dialog_wallet_install_empty_image = 2131099761;
        public static final int dialog_wallet_install_graphic = 2131099762;
        public static final int dialog_wallet_install_icon = 2131099763;
        public static final int dialog_wallet_install_parent_background = 2131099764;
        public static final int dialog_wallet_install_shape_color_normal = 2131099765;
        public static final int dialog_wallet_install_shape_color_pressed = 2131099766;
        public static final int gradient_progress = 2131099767;

        private drawable() {
        }
    }

    public static final class color {

        public static final int btn_end_gradient_color = 2130968664;
        public static final int btn_start_gradient_color = 2130968665;
        public static final int dialog_wallet_install_download_button_text_color = 2130968666;
        public static final int transparent = 2130968667;
        public static final int white = 2130968668;

        private color() {
        }
    }

    public static final class bool {
        public static final int dialog_wallet_install_has_image = 2130903045;

        private bool() {
        }
    }

}
