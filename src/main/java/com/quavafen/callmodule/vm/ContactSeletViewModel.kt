package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.util.SystemUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.StoragePaths2

/**
 * Gives a theme to the picked contacts: downloads its video to the theme's own path, stores one copy of the theme
 * for each contact's number (replacing the theme the number had), and with the ring flag makes the video's sound
 * the contact's ringtone.
 */
class ContactSeletViewModel : ViewModel() {

    lateinit var themeData: ThemeData

    private var selectedContacts: List<ContactInfo> = emptyList()

    private var ring = false

    private val repository = CallShowRepository()

    private val setThemeResult = MutableLiveData<Boolean>()

    private val contactUpdateResult = MutableLiveData<List<ContactInfo>>()

    fun setSelectedContacts(contacts: List<ContactInfo>) {
        selectedContacts = contacts
    }

    fun setRing(ring: Boolean) {
        this.ring = ring
    }

    fun getSetThemeResult(): MutableLiveData<Boolean> = setThemeResult

    /** The picked contacts, each now naming the theme it got. */
    fun getContactUpdateResult(): MutableLiveData<List<ContactInfo>> = contactUpdateResult

    fun applyContactTheme() = viewModelScope.launch(Dispatchers.IO) {
        val file = repository.downThemeVideo(themeData.videoUrl, StoragePaths2.buildFilesChildPath(themeData.id)).first()
        if (file == null) {
            setThemeResult.postValue(false)
            return@launch
        }
        selectedContacts.forEach { contact ->
            ThemeDao.getSingleContactTheme(contact.phoneNum)?.let { ThemeDao.remove(it) }
            val contactTheme = themeData.clone().apply {
                entityId = 0
                phoneNumber = contact.phoneNum
                isTheme = true
                isCurrentTheme = false
                path = file.absolutePath
                if (ring && SystemUtil.setContactRingtone(Utils.getApp(), file.absolutePath, contact.contactId)) {
                    ringtone = file.absolutePath
                }
            }
            ThemeDao.put(contactTheme)
            contact.theme = contactTheme.title
        }
        contactUpdateResult.postValue(selectedContacts)
        setThemeResult.postValue(true)
    }
}
