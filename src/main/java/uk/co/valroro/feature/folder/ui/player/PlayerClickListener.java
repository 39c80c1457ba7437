/*
 * A single View.OnClickListener class that serves seven different click actions of a
 * MusicPlayerPresenter. Each instance fixes the presenter and a case number at construction, and
 * onClick forwards the clicked view to the presenter's static handler for that number. Nothing is
 * returned and no state is kept between clicks.
 */
package uk.co.valroro.feature.folder.ui.player;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 map one-to-one to onViewClick0 to onViewClick5; anything else, including 6 or
     * a negative, runs onViewClick6.
     */
    public final int caseIndex;
    public final MusicPlayerPresenter presenter;

    public PlayerClickListener(MusicPlayerPresenter musicPlayerPresenter, int i) {
        this.caseIndex = i;
        this.presenter = musicPlayerPresenter;
    }

    // Routes the click to the presenter handler selected by caseIndex.
    @Override
    public final void onClick(View view) {
        int index = this.caseIndex;
        MusicPlayerPresenter musicPlayerPresenter = this.presenter;
        switch (index) {
            case 0:
                // Every branch returns right after its handler, so exactly one handler runs per
                // click.
                MusicPlayerPresenter.onViewClick0(musicPlayerPresenter, view);
                return;
            case 1:
                MusicPlayerPresenter.onViewClick1(musicPlayerPresenter, view);
                return;
            case 2:
                MusicPlayerPresenter.onViewClick2(musicPlayerPresenter, view);
                return;
            case 3:
                MusicPlayerPresenter.onViewClick3(musicPlayerPresenter, view);
                return;
            case 4:
                MusicPlayerPresenter.onViewClick4(musicPlayerPresenter, view);
                return;
            case 5:
                MusicPlayerPresenter.onViewClick5(musicPlayerPresenter, view);
                return;
            default:
                MusicPlayerPresenter.onViewClick6(musicPlayerPresenter, view);
                return;
        }
    }
}
