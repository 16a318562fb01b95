/*
 * Lists eleven banner drawables in order, home_banner_1 to home_banner_11, so ids[i] holds banner
 * number i + 1 and a caller can pick one by index.
 */
package persona.sdk;

import com.syvatia.zed.R;

public final class ResourceIds
{
    public static final int[] ids =
            {
                    R.drawable.home_banner_1,
                    R.drawable.home_banner_2,
                    R.drawable.home_banner_3,
                    R.drawable.home_banner_4,
                    R.drawable.home_banner_5,
                    R.drawable.home_banner_6,
                    R.drawable.home_banner_7,
                    R.drawable.home_banner_8,
                    R.drawable.home_banner_9,
                    R.drawable.home_banner_10,
                    R.drawable.home_banner_11
            };
}
