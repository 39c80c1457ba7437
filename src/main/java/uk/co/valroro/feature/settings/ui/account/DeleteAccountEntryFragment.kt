package uk.co.valroro.feature.settings.ui.account

import dagger.hilt.android.AndroidEntryPoint

/** The delete-account screen as the settings screen opens it (action_to_deleteAccount). */
@AndroidEntryPoint
class DeleteAccountEntryFragment : Hilt_DeleteAccountEntryFragment()
