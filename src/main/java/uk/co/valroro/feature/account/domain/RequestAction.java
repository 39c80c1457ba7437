/*
 * Function1 bound to a FriendRequestsRepository. The selector picks one of four static methods,
 * three taking a Throwable and one a RequestResponseDto, and invoke returns that method's result.
 */
package uk.co.valroro.feature.account.domain;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.RequestResponseDto;

// Shared function object bound to a repository; the selector picks which static body to run.
public final class RequestAction implements Function1 {
    public final int selector;
    public final FriendRequestsRepository repository;

    public RequestAction(FriendRequestsRepository friendRequestsRepository, int selector) {
        this.selector = selector;
        this.repository = friendRequestsRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        int selector = this.selector;
        FriendRequestsRepository friendRequestsRepository = this.repository;
        switch (selector) {
            case 0:
                return FriendRequestsRepository.completableError(friendRequestsRepository, (Throwable) obj);
            case 1:
                return FriendRequestsRepository.singleError(friendRequestsRepository, (Throwable) obj);
            case 2:
                // The argument order flips here: the DTO comes first and the repository second,
                // unlike the other three targets.
                return FriendRequestsRepository.mapRequestMaybe((RequestResponseDto) obj, friendRequestsRepository);
            default:
                // Selector 3 and any out-of-range value land here, so the argument must be a
                // Throwable.
                return FriendRequestsRepository.completableErrorHandler(friendRequestsRepository, (Throwable) obj);
        }
    }
}
