package uk.co.valroro.feature.folder;

public final class R {

    private R() {
    }

    public static final class id {
        public static int A = 2131362887;
        public static int B = 2131362957;
        public static int C = 2131362962;
        public static int D = 2131362970;
        public static int E = 2131363003;
        public static int F = 2131363054;
        public static int G = 2131363061;
        public static int H = 2131363206;
        public static int I = 2131363215;
        public static int parallax = 2131363226;
        public static int K = 2131363227;
        public static int normal = 2131363232;
        public static int M = 2131363233;
        public static int title_txt = 2131363234;
        public static int android_content = 2131361949;
        public static int b = 2131361953;
        public static int any = 2131361958;
        public static int beginning = 2131361965;
        public static int bottom = 2131362001;
        public static int f = 2131362026;
        public static int g = 2131362103;
        public static int h = 2131362218;
        public static int left = 2131362537;
        public static int j = 2131362553;
        public static int listMode = 2131362556;
        public static int l = 2131362604;
        public static int m = 2131362663;
        public static int n = 2131362685;
        public static int none = 2131362762;
        public static int p = 2131362763;
        public static int q = 2131362764;
        public static int r = 2131362765;
        public static int s = 2131362766;
        public static int t = 2131362768;
        public static int u = 2131362769;
        public static int v = 2131362770;
        public static int w = 2131362771;
        public static int x = 2131362772;
        public static int y = 2131362773;
        public static int z = 2131362774;
        public static int album_image = 2131361824;
        public static int album_image_loader = 2131361825;
        public static int artist_text = 2131361826;
        public static int duration_text = 2131361827;
        public static int fast_forward_button = 2131361828;
        public static int folderPlaybackRootView = 2131361829;
        public static int info_button = 2131361830;
        public static int k = 2131361831;
        public static int menu_bookmark = 2131361832;
        public static int menu_folders = 2131361833;
        public static int musicPlayerPresenterView = 2131361834;
        public static int play_pause_button = 2131361835;
        public static int position_text = 2131361836;
        public static int repeat_button = 2131361837;
        public static int rewind_button = 2131361838;
        public static int shuffle_button = 2131361839;
        public static int skip_next_button = 2131361840;
        public static int skip_previous_button = 2131361841;
        public static int time_bar = 2131361842;
        public static int title_text = 2131361845;
        public static int track_progress_bar = 2131361847;

        private id() {
        }
    }

    public static final class layout {
        public static int a = 2131558439;
        public static int b = 2131558498;
        public static int c = 2131558564;
        public static int d = 2131558636;
        public static int e = 2131558671;
        public static int activity_media_playback = 2131558413;
        public static int fragment_archive_items = 2131558414;

        private layout() {
        }
    }
}
