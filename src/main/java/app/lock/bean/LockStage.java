package app.lock.bean;

import app.lock.pp.R;

/**
 * The steps of drawing a new pattern: the header each shows and whether the pattern view takes
 * input then.
 */
public enum LockStage {
    Introduction(R.string.lock_recording_intro_header, true),
    HelpScreen(R.string.lock_recording_help_header, false),
    ChoiceTooShort(R.string.lock_recording_incorrect_too_short, true),
    FirstChoiceValid(R.string.lock_pattern_entered_header, false),
    NeedToConfirm(R.string.draw_psw_hint_need_to_confirm, true),
    ConfirmWrong(R.string.lock_need_to_unlock_wrong, true),
    ChoiceConfirmed(R.string.lock_pattern_confirmed_header, false);

    public final int headerMessage;
    public final boolean patternEnabled;

    LockStage(int headerMessage, boolean patternEnabled) {
        this.headerMessage = headerMessage;
        this.patternEnabled = patternEnabled;
    }
}
