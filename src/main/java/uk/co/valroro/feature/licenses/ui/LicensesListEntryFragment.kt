package uk.co.valroro.feature.licenses.ui

import dagger.hilt.android.AndroidEntryPoint

/** The licences screen as a top-level class, for hosts that name it directly. */
@AndroidEntryPoint
class LicensesListEntryFragment : Hilt_LicensesListEntryFragment()
