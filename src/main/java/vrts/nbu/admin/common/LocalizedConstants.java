package vrts.nbu.admin.common;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {

    // Animation strip of an active thread: 23 frames of 16x16 side by side (368x16)
    public final static String GF_ActiveThreadAnim = ResourceTranslator.translateDefaultBundle("JnBGFActThrd", "vrts/nbu/admin/images/activethread_anim.gif");
}
