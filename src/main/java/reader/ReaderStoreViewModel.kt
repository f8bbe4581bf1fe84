package reader

import androidx.lifecycle.ViewModel

/**
 * The reader's store view model (ReaderFragmentNew's unlock-helper lazy, factory index 5). The
 * reader reads none of its members.
 */
class ReaderStoreViewModel : ViewModel()
