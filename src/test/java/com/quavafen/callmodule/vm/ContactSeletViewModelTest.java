/*
 * Gives the contact-theme view model a theme with an id and a title but no video URL, selects one
 * contact, and observes both of its LiveData outputs. applyContactTheme is awaited through the
 * result observer. A FALSE result, no posted contact list and an unchanged contact theme show that
 * nothing was applied.
 */
package com.quavafen.callmodule.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obraren.tool.network.LocalServerRule;
import com.quavafen.callmodule.data.model.ContactInfo;
import com.quavafen.callmodule.data.model.ThemeData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactSeletViewModelTest {

    /** A theme whose video cannot be downloaded is given to no contact: the result is a failure and the contacts keep their theme. */
    @Test
    public void aThemeThatCannotBeDownloadedIsGivenToNoContact() throws Exception {
        ContactSeletViewModel model = new ContactSeletViewModel();
        ThemeData theme = new ThemeData();
        theme.setId("42");
        theme.setTitle("Sunrise");
        model.themeData = theme;
        ContactInfo contact = new ContactInfo("1", "Ann", "13800000000", "", 0, true, "A", "");
        model.setSelectedContacts(Collections.singletonList(contact));
        // observeForever needs no lifecycle owner. The AtomicReferences carry values set from
        // whichever thread posts them, and a null result means no answer has come yet.
        AtomicReference<Boolean> result = new AtomicReference<>();
        AtomicReference<List<ContactInfo>> updated = new AtomicReference<>();
        model.getSetThemeResult().observeForever(result::set);
        model.getContactUpdateResult().observeForever(updated::set);

        model.applyContactTheme();
        LocalServerRule.waitFor(() -> result.get() != null);

        assertEquals(Boolean.FALSE, result.get());
        assertNull(updated.get());
        assertEquals("", contact.getTheme());
    }
}
