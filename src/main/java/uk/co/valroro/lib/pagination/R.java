package uk.co.valroro.lib.pagination;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int messageText = 0x7f0a0388;

        public static int emptyContainer = 0x7f0a038c;

        public static int loadingProgress = 0x7f0a048d;

        public static int retryButton = 0x7f0a049c;
    }

    public static final class layout {
        private layout() {
        }

        public static int paginationListEmpty = 0x7f0d0129;

        public static int paginationListError = 0x7f0d012a;

        public static int paginationListLoading = 0x7f0d012b;
    }
}
