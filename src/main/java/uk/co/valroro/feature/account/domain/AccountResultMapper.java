/*
 * Function1 bound to one AccountRepository. invoke casts its argument and forwards it, together
 * with the stored repository, to one of five static AccountRepository methods chosen by the
 * selector, and returns that method's result.
 */
package uk.co.valroro.feature.account.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.CustomUserFieldsDto;
import uk.co.valroro.feature.account.data.RegisterResponseDto;
import uk.co.valroro.lib.auth.AuthenticationToken;
import uk.co.valroro.lib.network.LoginResponseDto;

// Shared function object bound to a repository; the selector picks which static body to run.
public final class AccountResultMapper implements Function1 {
    public final int selector;
    public final AccountRepository repository;

    /**
     * Takes the repository first and the selector second. Neither is checked, so a null repository
     * is stored and forwarded as is.
     */
    public AccountResultMapper(AccountRepository accountRepository, int selector) {
        this.selector = selector;
        this.repository = accountRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        int selector = this.selector;
        AccountRepository accountRepository = this.repository;
        // Selectors 0 to 3 pick explicit targets. Every other value, including negatives, falls to
        // toAccount with a RegisterResponseDto cast.
        switch (selector) {
            case 0:
                return AccountRepository.loginAndStoreToken(accountRepository, (LoginResponseDto) obj);
            case 1:
                return AccountRepository.tokenFromLoginDto(accountRepository, (LoginResponseDto) obj);
            case 2:
                return AccountRepository.saveTokenAction(accountRepository, (AuthenticationToken) obj);
            case 3:
                return AccountRepository.mapUserFields(accountRepository, (CustomUserFieldsDto) obj);
            default:
                return AccountRepository.toAccount(accountRepository, (RegisterResponseDto) obj);
        }
    }
}
