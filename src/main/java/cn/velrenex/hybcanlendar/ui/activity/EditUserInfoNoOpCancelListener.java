package main.java.cn.velrenex.hybcanlendar.ui.activity;

    /**
     * AnimUtil callback whose onAnimationFinished does nothing. The activity reference is kept but never
     * read.
     */
    class EditUserInfoNoOpCancelListener implements main.java.cn.velrenex.hybcanlendar.util.AnimUtil.Callback {

        final EditUserInfoActivity activity;
        EditUserInfoNoOpCancelListener(EditUserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationFinished() {

        }
    }
