package unnamed

typealias Resource2<T> = com.pelderio.shared.facades.Resource<T>

typealias ResultResource<T> = com.pelderio.shared.facades.Resource<T>
