package account

/**
 * Delivers the baby list of the account to the view (showBabyList), errors to showMessage.
 */
typealias BabyListObserver = WelvaLixListCallback
