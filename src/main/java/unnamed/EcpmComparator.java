package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * Orders ad loaders by eCPM from highest to lowest, treating a null loader as eCPM -1.
 */
public class EcpmComparator implements Comparator {

    @Override
    public int compare(Object info1, Object info2) {

        AdLoader bidInfo1 = (AdLoader)info1;
        AdLoader bidInfo2 = (AdLoader)info2;

        double ecpm1 = bidInfo1 != null ? bidInfo1.getEcpmByProperty() : -1;
        double ecpm2 = bidInfo2 != null ? bidInfo2.getEcpmByProperty() : -1;
        if(bidInfo1 == bidInfo2){
            return 0;
        } else if(ecpm1 == ecpm2){
            return 0;
        } else if(ecpm1 > ecpm2){
            return -1;
        } else {
            return 1;
        }
    }
}
