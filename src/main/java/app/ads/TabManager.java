/*
 * Switches tabs whose pages are fragments in one container; icons, labels, the two icon arrays and
 * the fragment slots are parallel arrays indexed by tab position. selectTab shows the existing
 * fragment of the requested class and hides the others in one transaction, creating the fragment
 * on first use. It then paints every tab in its normal state before highlighting the chosen one.
 */
package app.ads;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class TabManager
{
    public FragmentManager fragmentManager;
    public int containerId, selectedColor, normalColor;
    public ImageView[] icons;
    public TextView[] labels;
    public Fragment[] fragments;
    public int[] selectedIcons, normalIcons;
    
    public TabManager(ImageView[] icons, TextView[] labels, FragmentActivity activity, int containerId
            , int selectedColor, int normalColor, int[] selectedIcon, int[] normalIcon)
    {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
        this.icons = icons;
        this.labels = labels;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.selectedIcons = selectedIcon;
        this.normalIcons = normalIcon;
        // One fragment slot per label; selectTab walks icons.length entries of labels and
        // normalIcons, so those must be at least as long as icons.
        fragments = new Fragment[labels.length];
    }
    
    public void selectTab(Class fragment, int idx)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean ok = false;
        
        for (Fragment f : fragments)
        {
            if (f != null)
            {
                // Matching is by class, not by idx, so a fragment of that class is shown wherever
                // it is stored.
                if (fragment.isInstance(f))
                {
                    transaction.show(f);
                    ok = true;
                } else
                    transaction.hide(f);
            }
        }
        
        if (!ok)
        {
            try
            {
                // Needs a public no-argument constructor; if creation fails the exception is
                // swallowed and the transaction commits with only the hides.
                Fragment f = (Fragment) fragment.getConstructor().newInstance();
                fragments[idx] = f;
                transaction.add(containerId, f);
            } catch (Exception e)
            {}
            
        }
        
        for (int i = 0;i < icons.length;i++)
        {
            icons[i].setImageResource(normalIcons[i]);
            labels[i].setTextColor(normalColor);
        }
        // After the reset only idx is highlighted: choosing idx 2 of 4 paints tabs 0 to 3 normal,
        // then tab 2 selected.
        icons[idx].setImageResource(selectedIcons[idx]);
        labels[idx].setTextColor(selectedColor);
        transaction.commit();
    }
}
