package app.ui;

import eu.dalvifen.floorball.VCFavInfo;

/** Shows an error of the favourite screen (a string resource) as its status, and ends the progress. */
public final class ErrorRunnable implements Runnable {
    public final int messageId;
    public final int kind;
    public final VCFavInfo screen;

    public ErrorRunnable(int messageId, int kind, VCFavInfo screen) {
        this.messageId = messageId;
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.viewModel.resetProgress();
        screen.viewModel.setDownloadStatus(messageId);
    }
}
